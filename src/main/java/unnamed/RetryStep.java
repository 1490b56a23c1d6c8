package unnamed;

/** One retry: its 1-based attempt number and the delay to wait before it. */
public final class RetryStep {
    public final int attempt;
    public final long delay;

    public RetryStep(int attempt, long delay) {
        this.attempt = attempt;
        this.delay = delay;
    }

    @Override
    public String toString() {
        return "RetryStep(attempt=" + this.attempt + ", delay=" + this.delay + ')';
    }
}
