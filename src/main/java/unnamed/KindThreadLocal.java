package unnamed;

/**
 * Per-thread holder whose kind picks the first value a thread sees: kind 9 gives each
 * thread its own java.util.Random (the storage of kotlin.random's FallbackThreadLocalRandom, see
 * RandomSourceHolder).
 */
public final class KindThreadLocal extends ThreadLocal {
    public final int kind;

    public KindThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    protected final Object initialValue() {
        switch (this.kind) {
            case 9:
                return new java.util.Random();
            default:
                throw new IllegalStateException("No initial value for kind " + this.kind);
        }
    }
}
