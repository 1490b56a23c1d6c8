package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Creates the rate-limit bucket for a new key: full (5 tokens) and last refilled at the time
 * captured when the lambda was made. The kind tells the call sites apart.
 */
public final class TimeLambda implements Function1 {
    public final int kind;
    public final long time;

    public TimeLambda(int kind, long time) {
        this.kind = kind;
        this.time = time;
    }

    @Override
    public Object invoke(Object key) {
        return new RateBucket(5.0d, time);
    }
}
