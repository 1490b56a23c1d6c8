package unnamed;

/**
 * Accepted incoming connections from one remote address within the current rate window.
 */
public final class RateEntry {
    /** Length of one rate window. */
    public static final long WINDOW_MS = 60_000L;

    public final long windowStart;
    public int count;

    public RateEntry(long windowStart, int count) {
        this.windowStart = windowStart;
        this.count = count;
    }
}
