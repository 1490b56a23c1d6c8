package unnamed;

import android.net.wifi.aware.DiscoverySessionCallback;
import android.net.wifi.aware.PeerHandle;
import android.net.wifi.aware.PublishDiscoverySession;
import android.net.wifi.aware.SubscribeDiscoverySession;
import java.util.List;

/**
 * Discovery callback of one Wi-Fi Aware session; kind 0 is the publish session, 1 the subscribe
 * session. The subscriber finds a publisher, sends it a connection request (its own peer ID and
 * port) and, once the request is delivered, asks for the data path; the publisher answers a request
 * by asking for the data path to the sender.
 */
public final class SessionCallback extends DiscoverySessionCallback {
    public final WifiAwareConnector connector;
    public final int kind;

    public SessionCallback(WifiAwareConnector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public final void onPublishStarted(PublishDiscoverySession session) {
        this.connector.publishSession = session;
        MeshLog.info("WifiAwareTransport", "WiFi Aware publish started");
    }

    @Override
    public final void onSubscribeStarted(SubscribeDiscoverySession session) {
        this.connector.subscribeSession = session;
        MeshLog.info("WifiAwareTransport", "WiFi Aware subscribe started");
    }

    @Override
    public final void onServiceDiscovered(PeerHandle peerHandle, byte[] serviceSpecificInfo, List<byte[]> matchFilter) {
        if (serviceSpecificInfo == null) {
            return;
        }
        WifiAwareConnector.onServiceDiscovered(this.connector, peerHandle, serviceSpecificInfo, this.connector.subscribeSession);
    }

    /** A connection request from a subscriber (publish side): its peer ID and server port. */
    @Override
    public final void onMessageReceived(PeerHandle peerHandle, byte[] message) {
        WifiAwareConnector connector = this.connector;
        kotlin.Pair peerInfo = WifiAwareConnector.parseDiscoveryMessage(message);
        if (peerInfo == null) {
            MeshLog.warn("WifiAwareTransport", "Ignoring malformed WiFi Aware message (" + message.length + " bytes)");
            return;
        }
        String peerIdHex = (String) peerInfo.getFirst();
        int port = ((Number) peerInfo.getSecond()).intValue();
        if (peerIdHex.equals(connector.peerId) || connector.connectedPeers.containsKey(peerIdHex)) {
            return;
        }
        Object session = this.kind == 0 ? connector.publishSession : connector.subscribeSession;
        AwarePeer peer = new AwarePeer(peerHandle, peerIdHex, port, System.currentTimeMillis(),
                (android.net.wifi.aware.DiscoverySession) session);
        connector.peerRecords.put(peerHandle, peer);
        if (connector.ndpStartTimes.putIfAbsent(peerIdHex, System.currentTimeMillis()) != null) {
            Logger.logTriple("NDP already in progress for ", StringUtil.take(8, peerIdHex), ", skipping duplicate request", "msg");
            return;
        }
        connector.discoveryTimes.put(peerIdHex, System.currentTimeMillis());
        MeshLog.info("WifiAwareTransport", "Connection request from " + StringUtil.take(8, peerIdHex) + " (port " + port + ")");
        connector.connectToPeer(peer, 0);
    }

    /** The connection request reached the publisher (subscribe side): ask for the data path. */
    @Override
    public final void onMessageSendSucceeded(int messageId) {
        AwarePeer peer = this.connector.pendingRequests.remove(messageId);
        if (peer != null) {
            this.connector.connectToPeer(peer, 0);
        }
    }

    @Override
    public final void onMessageSendFailed(int messageId) {
        AwarePeer peer = this.connector.pendingRequests.remove(messageId);
        if (peer != null) {
            MeshLog.warn("WifiAwareTransport", "Connection request to " + StringUtil.take(8, peer.peerId) + " failed (msgId=" + messageId + ")");
            this.connector.removePeer(peer.peerId);
        }
    }

    @Override
    public final void onSessionConfigFailed() {
        MeshLog.error("WifiAwareTransport", "WiFi Aware " + (this.kind == 0 ? "publish" : "subscribe") + " config failed");
    }

    @Override
    public final void onSessionTerminated() {
        if (this.kind == 0) {
            this.connector.publishSession = null;
        } else {
            this.connector.subscribeSession = null;
        }
        MeshLog.info("WifiAwareTransport", "WiFi Aware " + (this.kind == 0 ? "publish" : "subscribe") + " session terminated");
    }
}
