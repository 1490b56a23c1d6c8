package unnamed;

import java.util.function.IntUnaryOperator;

/**
 * The counter update of MessageCache when one of a recipient's messages leaves the cache (kind
 * names the place: 0 expiry, 1 failed for good, 2 per-recipient eviction, 3 fair eviction,
 * 4 delivered): one less, never below zero.
 */
public final class ExpiryFilter implements IntUnaryOperator {
    public final int kind;

    public ExpiryFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(int count) {
        return Math.max(0, count - 1);
    }
}
