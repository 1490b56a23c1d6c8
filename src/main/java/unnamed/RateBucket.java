package unnamed;

/**
 * A token bucket for one rate-limit key: tokens left (refilled one per second up to 5) and when
 * it was last refilled. Callers lock the bucket while they refill and spend.
 */
public final class RateBucket {
    public double tokens;
    public long lastRefillAt;

    public RateBucket(double tokens, long lastRefillAt) {
        this.tokens = tokens;
        this.lastRefillAt = lastRefillAt;
    }
}
