/*
 * Function2 whose behavior is fixed by the constructor used. Mode 0 updates a peer's combined
 * connection info after a Wi-Fi Aware change, and drops the peer from the connection manager's
 * routes once no transport reaches it. Mode 1 builds or refreshes a peer packet's connection flag
 * and timestamps. Both modes take a string key, which is only checked, and a current value that
 * may be null. Each returns the new value, or null in mode 0 after the route is removed.
 */
package unnamed;

import java.util.Date;
import kotlin.jvm.functions.Function2;

public final class PeerRouteUpdater implements Function2 {
    public final int mode;
    public final boolean $isConnected;
    public final String $peerID;
    /**
     * Holds the ConnectionManager in mode 0 and the peer id bytes in mode 1; invoke casts it
     * according to mode.
     */
    public final Object payload;

    public PeerRouteUpdater(ConnectionManager connectionManager, String str, boolean z) {
        this.mode = 0;
        TransportKind transportType = TransportKind.WIFI_AWARE;
        this.$peerID = str;
        this.payload = connectionManager;
        this.$isConnected = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PeerPacket copy;
        switch (this.mode) {
            case 0:
                String str = this.$peerID;
                ConnectionManager connectionManager = (ConnectionManager) this.payload;
                TransportKind transportType = TransportKind.WIFI_AWARE;
                boolean z = this.$isConnected;
                hT.s((String) obj, "<unused var>");
                CompositePeerInfo compositePeerInfo = (CompositePeerInfo) obj2;
                // A missing entry starts as fresh info for this peer.
                if (compositePeerInfo == null) {
                    compositePeerInfo = new CompositePeerInfo(str);
                }
                compositePeerInfo.wifiAwareConnected = z;
                compositePeerInfo.lastUpdated = System.currentTimeMillis();
                // Any remaining transport keeps the entry. For example, Wi-Fi Aware dropping while
                // BLE stays connected returns the updated info.
                if (compositePeerInfo.wifiAwareConnected || compositePeerInfo.bleConnected || compositePeerInfo.nostrReachable) {
                    return compositePeerInfo;
                }
                connectionManager.peerRoutes.remove(str);
                Logger.v("Peer ", StringUtil.take(8, str), "... disconnected from all transports, removed from peerRoutes and allPeers", "msg");
                return null;
            default:
                hT.s((String) obj, "<unused var>");
                PeerPacket peerPacket = (PeerPacket) obj2;
                final boolean z2 = this.$isConnected;
                final String id = this.$peerID;
                Date date;
                if (peerPacket != null) {
                    Date lastSeen = new Date();
                    // A fresh connection restarts the timestamp; otherwise the old one is kept
                    if (z2 && (!peerPacket.favorite)) {
                        date = new Date();
                    } else {
                        date = peerPacket.firstSeen;
                    }
                    // lastSeen is set to now on every call, whatever the connection state.
                    copy = PeerPacket.copy(peerPacket, null, id, z2, false, date, lastSeen, 19);
                } else {
                    Date date2 = new Date();
                    Date lastSeenAt = new Date();
                    byte[] peerId = (byte[]) this.payload;
                    copy = new PeerPacket(peerId, null, id, z2, false, date2, lastSeenAt);
                }
                return copy;
        }
    }

    public PeerRouteUpdater(String str, boolean z, byte[] bArr) {
        this.mode = 1;
        this.$isConnected = z;
        this.$peerID = str;
        this.payload = bArr;
    }
}
