package unnamed;

/**
 * How the foreground manager paces its checks: the worker's interval in the foreground and in the
 * background, and how long the app must stay in the background with no peers before the mesh goes
 * to low power.
 */
public final class ForegroundConfig {
    public final long foregroundIntervalMs;
    public final long backgroundIntervalMs;
    public final long lowPowerAfterMs;

    public ForegroundConfig(long foregroundIntervalMs, long backgroundIntervalMs, long lowPowerAfterMs) {
        this.foregroundIntervalMs = foregroundIntervalMs;
        this.backgroundIntervalMs = backgroundIntervalMs;
        this.lowPowerAfterMs = lowPowerAfterMs;
    }

    public static final ForegroundConfig DEFAULT = new ForegroundConfig(15_000L, 60_000L, 300_000L);
}
