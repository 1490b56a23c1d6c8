/*
 * Holds a fixed start and end time, a remaining count that can change, and a phase that begins at
 * 1.
 */
package unnamed;

public final class TokenBucket {
    public final long startTime;
    public final long endTime;
    public long remaining;
    public int phase;

    public TokenBucket(long startTime, long endTime, long remaining) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.remaining = remaining;
        this.phase = 1;
    }
}
