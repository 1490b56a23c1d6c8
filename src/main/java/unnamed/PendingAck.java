package unnamed;

/**
 * A fragment ACK queued until a Noise session with its recipient exists: the recipient peer ID,
 * the fragment index and the fragment set ID it acknowledges.
 */
public final class PendingAck {
    public final String recipient;
    public final int index;
    public final byte[] bytes;

    public PendingAck(String recipient, int index, byte[] bytes) {
        this.recipient = recipient;
        this.index = index;
        this.bytes = bytes;
    }
}
