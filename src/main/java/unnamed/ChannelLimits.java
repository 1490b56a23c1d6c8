package unnamed;

/**
 * Sizes and timeouts of one fast-link channel. The sender keeps at most window bytes beyond the
 * peer's last ack in flight; the receiver acks every ackWindow bytes, so ackWindow stays well
 * below window. Times are in milliseconds.
 */
public final class ChannelLimits {
    /** Largest payload one transfer may carry (1 MiB). */
    public final int maxSize;
    /** Payload bytes per chunk frame, from the socket's MTU. */
    public final int chunkSize;
    public final int window;
    public final int ackWindow;
    /** A transfer with no ack progress for this long is stalled. */
    public final long stallTimeout;
    /** An incoming transfer whose last chunk is older than this is dropped. */
    public final long lowLimit;
    /** An incoming transfer that began longer ago than this is dropped. */
    public final long highLimit;
    /** A channel with nothing in flight for this long is closed. */
    public final long idleLimit;

    public ChannelLimits(int maxSize, int chunkSize, int window, int ackWindow, long stallTimeout, long lowLimit,
            long highLimit, long idleLimit) {
        this.maxSize = maxSize;
        this.chunkSize = chunkSize;
        this.window = window;
        this.ackWindow = ackWindow;
        this.stallTimeout = stallTimeout;
        this.lowLimit = lowLimit;
        this.highLimit = highLimit;
        this.idleLimit = idleLimit;
    }

    public ChannelLimits(int chunkSize) {
        this(1_048_576, chunkSize, 65_536, 16_384, 10_000L, 10_000L, 120_000L, 30_000L);
    }

    public ChannelLimits() {
        this(512);
    }
}
