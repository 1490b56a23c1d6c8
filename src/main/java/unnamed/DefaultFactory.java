package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default value factories of CompositionLocals, picked by kind: kind 3 is LocalLifecycleOwner's
 * (LifecycleLocals), which has no default and fails when read outside a provider; kind 5 is
 * LocalViewModelStoreOwner's (RecomposerProvider), which is null until a provider gives an owner.
 */
public final class DefaultFactory extends Lambda implements Function0 {
    public final int kind;

    public DefaultFactory(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 5:
                return null;
            default:
                throw new IllegalArgumentException("No default for factory kind " + this.kind);
        }
    }
}
