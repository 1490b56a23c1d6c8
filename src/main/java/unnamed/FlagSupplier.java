package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;

/**
 * The mapping function for per-key flags in computeIfAbsent: every new key starts with a cleared
 * AtomicBoolean (the message and file flush guards of the mesh sender). The kind tells the call
 * sites apart and does not change the behaviour.
 */
public final class FlagSupplier implements Function1 {
    public final int kind;

    public FlagSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object key) {
        return new AtomicBoolean(false);
    }
}
