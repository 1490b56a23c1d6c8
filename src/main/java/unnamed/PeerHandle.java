package unnamed;

/**
 * The device a fast link runs to: the peer's current mesh ID, its Bluetooth address, and whether
 * the responder side listens (then the initiator connects to the PSM in the accept).
 */
public final class PeerHandle {
    public final String id;
    public final String address;
    public final boolean responderListens;

    public PeerHandle(String id, String address, boolean responderListens) {
        this.id = id;
        this.address = address;
        this.responderListens = responderListens;
    }
}
