package unnamed;

import android.net.wifi.aware.DiscoverySession;
import android.net.wifi.aware.PeerHandle;

/**
 * A peer found over Wi-Fi Aware: its discovery handle, the peer ID and TCP port it advertised,
 * when it was discovered, and the discovery session (publish or subscribe) that found it.
 */
public final class AwarePeer {
    public final PeerHandle handle;
    public final String peerId;
    public final int port;
    public final long discoveredAt;
    public final DiscoverySession session;

    public AwarePeer(PeerHandle handle, String peerId, int port, long discoveredAt, DiscoverySession session) {
        this.handle = handle;
        this.peerId = peerId;
        this.port = port;
        this.discoveredAt = discoveredAt;
        this.session = session;
    }

    @Override
    public String toString() {
        return "AwarePeer(peerId=" + peerId + ", port=" + port + ", discoveredAt=" + discoveredAt + ")";
    }
}
