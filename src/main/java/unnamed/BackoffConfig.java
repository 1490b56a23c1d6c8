package unnamed;

/**
 * Retry back-off bounds: the delay before the first retry and the most any retry waits
 * (BackoffDelayFunction doubles the first up to the second).
 */
public final class BackoffConfig {
    public final long initialDelay;
    public final long maxDelay;

    public BackoffConfig(long initialDelay, long maxDelay) {
        this.initialDelay = initialDelay;
        this.maxDelay = maxDelay;
    }
}
