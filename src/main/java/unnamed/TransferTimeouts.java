package unnamed;

/**
 * Fast-link timeouts, all in milliseconds: per-state deadlines of a transfer (TransferSession),
 * the bound on a whole transfer, and the socket accept / hello windows of link setup.
 */
public final class TransferTimeouts {
    /** Waiting for the peer's accept or reject of our offer. */
    public final long offerTimeout;
    /** Opening the L2CAP socket. */
    public final long connectTimeout;
    /** Waiting for both hellos once the socket is open. */
    public final long confirmTimeout;
    /** The whole transfer, from enqueue or offer until the final ack. */
    public final long totalTimeout;
    /** Streaming with no ack progress for this long is a stall. */
    public final long stallTimeout;
    /** Waiting for the receiver's verdict once the end frame went out. */
    public final long ackTimeout;
    /** How long a listening side accepts connections, and a connecting side waits on connect(). */
    public final long acceptWindow;
    /** How long a new channel may take to exchange hellos. */
    public final long openSettle;

    public TransferTimeouts(long offerTimeout, long connectTimeout, long confirmTimeout, long totalTimeout,
            long stallTimeout, long ackTimeout, long acceptWindow, long openSettle) {
        this.offerTimeout = offerTimeout;
        this.connectTimeout = connectTimeout;
        this.confirmTimeout = confirmTimeout;
        this.totalTimeout = totalTimeout;
        this.stallTimeout = stallTimeout;
        this.ackTimeout = ackTimeout;
        this.acceptWindow = acceptWindow;
        this.openSettle = openSettle;
    }

    public TransferTimeouts() {
        this(10_000L, 10_000L, 5_000L, 120_000L, 15_000L, 15_000L, 5_000L, 5_000L);
    }
}
