package unnamed;

/**
 * Radio power modes of the BLE mesh, from always scanning to a sparse duty cycle: scanning is on
 * for scanOnMs, then off for scanOffMs (0 = never off), and at most maxConnections links are kept.
 */
public enum PowerMode {
    PERFORMANCE(0L, 0L, 8),
    BALANCED(10000L, 5000L, 6),
    POWER_SAVER(5000L, 15000L, 4),
    ULTRA_LOW_POWER(2000L, 28000L, 2);

    public final long scanOnMs;
    public final long scanOffMs;
    public final int maxConnections;

    PowerMode(long scanOnMs, long scanOffMs, int maxConnections) {
        this.scanOnMs = scanOnMs;
        this.scanOffMs = scanOffMs;
        this.maxConnections = maxConnections;
    }
}
