package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Item transforms handed to joinToString, picked by kind. Kind 21 puts each permission category
 * of the onboarding denial message on its own bullet line.
 */
public final class TransformLambda implements Function1 {
    public final int kind;

    public TransformLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return "• " + ((String) item);
    }
}
