package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Small two-argument functions selected by kind. Kind 14 counts one more failure for a host:
 * a missing count becomes 1.
 */
public final class DropListener implements Function2 {
    public final int kind;

    public DropListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object key, Object value) {
        switch (this.kind) {
            case 14: {
                Integer count = (Integer) value;
                return Integer.valueOf(count == null ? 1 : count.intValue() + 1);
            }
            case 8:
                // The relay manager's connection listener (ChatInitializer): told (url, connected), nothing to do.
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown function kind " + this.kind);
        }
    }
}
