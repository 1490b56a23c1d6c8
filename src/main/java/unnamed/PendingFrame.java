package unnamed;

/** A courier frame queued for one neighbour (KeyStore2.frameChannel, sent by KeyStore2.runFrame). */
public final class PendingFrame {
    public final String peerId;
    public final CourierFrame message;

    public PendingFrame(String peerId, CourierFrame message) {
        this.peerId = peerId;
        this.message = message;
    }
}
