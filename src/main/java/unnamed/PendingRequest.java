package unnamed;

/**
 * The outgoing transfer a channel is sending (ChannelSession.activeRequest), updated from the
 * peer's acks under the channel lock. statusCode stays -1 until the peer's verdict arrives.
 */
public final class PendingRequest {
    /** The first 8 bytes of the payload hash, which acks and cancels carry. */
    public final byte[] id;
    public final int totalLength;
    /** Bytes the peer has acked; only moves forward. */
    public int progress;
    /** Clock time of the last ack that moved progress or set the status. */
    public long lastActivity;
    public int statusCode = -1;
    /** Set when the peer cancelled the transfer. */
    public boolean cancelled;

    public PendingRequest(byte[] id, int totalLength) {
        this.id = id;
        this.totalLength = totalLength;
    }
}
