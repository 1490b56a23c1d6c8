package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * A three-argument function (a Kotlin Function3): apply is its call, so a lazy list item body
 * ((LazyItemScope, Composer, Integer) -> Unit) can be handed to library code as a lambda.
 */
public interface TriFunction extends Function3 {
    Object apply(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return apply(first, second, third);
    }
}
