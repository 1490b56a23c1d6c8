package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Single-argument lambdas selected by kind.
 */
public final class IndexedLambda extends Lambda implements Function1 {
    public final int kind;

    public IndexedLambda(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 29:
                // CourierStore2's quota exemption until the relay installs its seen-id check
                // (MessageRelay): no envelope id is exempt.
                return Boolean.FALSE;
            default:
                throw new IllegalStateException("no IndexedLambda of kind " + this.kind);
        }
    }
}
