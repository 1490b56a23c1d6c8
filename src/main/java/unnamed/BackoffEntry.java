package unnamed;

/**
 * The reconnect back-off of one device after it ended the link (status 19): how many times in a
 * row, when the last time was, and the time before which it is not tried again (wall clock).
 */
public final class BackoffEntry {
    public final int attempts;
    public final long lastAttempt;
    public final long retryAt;

    public BackoffEntry() {
        this(0, 0L, 0L);
    }

    public BackoffEntry(int attempts, long lastAttempt, long retryAt) {
        this.attempts = attempts;
        this.lastAttempt = lastAttempt;
        this.retryAt = retryAt;
    }

    @Override
    public String toString() {
        return "BackoffEntry(attempts=" + attempts + ", lastAttempt=" + lastAttempt + ", retryAt=" + retryAt + ')';
    }
}
