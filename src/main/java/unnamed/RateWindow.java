package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Remapping function for the accept rate map: a missing entry or one whose window has passed starts
 * a new window with a count of 1; otherwise the count of the current window goes up by one. The
 * kind tells the call sites apart.
 */
public final class RateWindow implements Function2 {
    public final int kind;
    public final long now;

    public RateWindow(int kind, long now) {
        this.kind = kind;
        this.now = now;
    }

    @Override
    public final Object invoke(Object key, Object value) {
        RateEntry entry = (RateEntry) value;
        if (entry == null || this.now - entry.windowStart > RateEntry.WINDOW_MS) {
            return new RateEntry(this.now, 1);
        }
        entry.count++;
        return entry;
    }
}
