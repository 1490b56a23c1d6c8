package unnamed;

/**
 * Events of one Wi-Fi Aware link, handed to its connector: a verified link marks the peer reachable
 * over Wi-Fi Aware, its packets go to the composite transport, and a closed link is dropped.
 */
public final class ConnectionCallback {
    public final WifiAwareConnector connector;

    public ConnectionCallback(WifiAwareConnector connector) {
        this.connector = connector;
    }

    public final void onVerified(PeerConnection connection) {
        WifiAwareConnector.PacketSink composite = this.connector.composite;
        if (composite != null) {
            composite.updateWifiAware(connection.peerId, true);
        }
    }

    public final void onPacket(PeerConnection connection, byte[] data) {
        WifiAwareConnector connector = this.connector;
        // The packet may carry another ID than the link (the peer rotated its ID): remember it so
        // relays skip the sender under either ID.
        ProtocolPacket packet = ProtocolPacket.fromBinaryData(data);
        if (packet != null && packet.senderID != null) {
            String senderId = HexUtils.encodeHex(packet.senderID);
            if (!senderId.equals(connection.peerId)) {
                String previousId = connector.peerIdMap.put(connection.peerId, senderId);
                if (previousId != null) {
                    connector.resolvedPeers.remove(previousId, connection.peerId);
                }
                connector.resolvedPeers.put(senderId, connection.peerId);
            }
        }
        WifiAwareConnector.PacketSink composite = connector.composite;
        if (composite != null) {
            composite.onPacketReceived(data, connection.peerId);
        }
    }

    public final void onClosed(PeerConnection connection) {
        WifiAwareConnector connector = this.connector;
        String peerId = connection.peerId;
        // A newer link to the same peer stays
        if (!connector.connectedPeers.remove(peerId, connection)) {
            return;
        }
        String mappedId = connector.peerIdMap.remove(peerId);
        if (mappedId != null) {
            connector.resolvedPeers.remove(mappedId);
        }
        connector.unregisterCallback(peerId);
        connector.removePeer(peerId);
        MeshLog.info("WifiAwareTransport", "WiFi Aware link closed: " + StringUtil.take(8, peerId)
                + " (" + connector.connectedPeers.size() + " remaining)");
        WifiAwareConnector.PacketSink composite = connector.composite;
        if (composite != null) {
            composite.updateWifiAware(peerId, false);
        }
    }
}
