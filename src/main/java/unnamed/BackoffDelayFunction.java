/*
 * Computes the next retry step from the previous one, treating null as attempt 0: the attempt
 * count rises by one and the delay is the base delay plus a backoff starting at the configured
 * initial delay.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class BackoffDelayFunction implements Function2 {
    public final long baseDelay;
    public final BackoffConfig backoffConfig;

    public BackoffDelayFunction(long baseDelay, BackoffConfig backoffConfig) {
        this.baseDelay = baseDelay;
        this.backoffConfig = backoffConfig;
    }

    @Override
    public final Object invoke(Object scope, Object previous) {
        RetryStep last = (RetryStep) previous;
        int attempt = last != null ? last.attempt : 0;
        int next = attempt + 1;
        long maxDelay = backoffConfig.maxDelay;
        long delay = backoffConfig.initialDelay;
        if(next > 1) {
            // Doubles per attempt; overflow or anything above the maximum falls back to the maximum
            delay = backoffConfig.initialDelay << (attempt > 20 ? 20 : attempt);
            if(delay <= 0L || delay > maxDelay) {
                delay = maxDelay;
            }
        }

        return new RetryStep(next, baseDelay + delay);
    }
}
