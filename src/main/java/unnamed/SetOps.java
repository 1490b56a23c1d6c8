package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/**
 * Static holder for kotlin.collections set operators.
 */
public abstract class SetOps {
    public static Set minus(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }
}
