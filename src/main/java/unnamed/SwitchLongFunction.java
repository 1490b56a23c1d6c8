package unnamed;

import java.util.function.LongUnaryOperator;

/**
 * Lowers an AtomicLong byte counter by amount, never below zero. Kind 0 is the total buffered
 * bytes, kind 1 a sender's; both update the same way.
 */
public final class SwitchLongFunction implements LongUnaryOperator {
    public final int kind;
    public final long amount;

    public SwitchLongFunction(int kind, long amount) {
        this.kind = kind;
        this.amount = amount;
    }

    @Override
    public long applyAsLong(long value) {
        return Math.max(0L, value - amount);
    }
}
