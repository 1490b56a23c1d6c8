package unnamed;

import com.torrara.noghteha.model.RoutedPacket;

/**
 * The mesh's packet security: tells our own packets and packets addressed to us from the rest
 * (static id, current and previous ephemeral id), checks the send time of broadcasts (at most
 * 15 minutes off), verifies Ed25519 packet signatures, and runs the Noise handshake for incoming
 * NOISE_HANDSHAKE packets: a reply goes back through {@link #listener}, and an established session
 * is told to it.
 */
public final class MeshTransport {
    public static final long MAX_CLOCK_SKEW_MS = 900_000L;

    /** Handshake replies to send and sessions that came up. */
    public interface Listener {
        void sendHandshakeResponse(String peerID, byte[] response);

        void onSessionEstablished(String peerID);
    }

    public final String myPeerId;
    public final EncryptionHandler noise;
    public volatile Listener listener;
    public volatile String ephemeralId;
    public volatile String previousEphemeralId;

    public MeshTransport(String myPeerId, EncryptionHandler noise) {
        this.myPeerId = myPeerId;
        this.noise = noise;
    }

    public void setEphemeralId(String id) {
        String old = ephemeralId;
        if (old != null && !old.equals(id)) {
            previousEphemeralId = old;
        }
        ephemeralId = id;
    }

    public void updatePeerId(String id) {
        setEphemeralId(id);
    }

    public boolean isOwnId(String peerID) {
        return peerID != null && (peerID.equals(myPeerId) || peerID.equals(ephemeralId)
                || peerID.equals(previousEphemeralId));
    }

    /** Addressed to this device (a broadcast or unaddressed packet is not). */
    public boolean isForUs(ProtocolPacket packet) {
        byte[] recipient = packet.recipientID;
        if (recipient == null || PacketRelayManager.isBroadcast(recipient)) {
            return false;
        }
        return isOwnId(HexUtils.encodeHex(recipient));
    }

    public boolean isTimestampValid(ProtocolPacket packet) {
        return Math.abs(System.currentTimeMillis() - packet.timestamp) <= MAX_CLOCK_SKEW_MS;
    }

    /** True if the packet carries a valid signature by this key; an unsigned packet gives false. */
    public boolean verifySignature(ProtocolPacket packet, byte[] signingKey) {
        if (packet.signature == null || signingKey == null) {
            return false;
        }
        byte[] signed = packet.encodeForSigning();
        return signed != null && EncryptionHandler.verifySignature(packet.signature, signed, signingKey);
    }

    /** Runs one incoming handshake message; true if a session with the peer exists afterwards. */
    public boolean handleHandshake(RoutedPacket routed) {
        ProtocolPacket packet = routed.getPacket();
        String peerID = HexUtils.encodeHex(packet.senderID);
        byte[] response;
        try {
            response = noise.processHandshakeMessage(packet.payload, peerID);
        } catch (Exception e) {
            MeshLog.warn("SecurityManager", "Handshake from " + AddressFormatter.prefix(8, peerID) + " failed: "
                    + e.getMessage());
            return false;
        }
        Listener current = listener;
        if (response != null && current != null) {
            current.sendHandshakeResponse(peerID, response);
        }
        boolean established = noise.hasSession(peerID);
        if (established && current != null) {
            current.onSessionEstablished(peerID);
        }
        return established;
    }

    /** The plaintext of a NOISE_ENCRYPTED packet from its sender, or null if it cannot be decrypted. */
    public byte[] decrypt(ProtocolPacket packet) {
        String peerID = HexUtils.encodeHex(packet.senderID);
        try {
            return noise.decrypt(packet.payload, peerID);
        } catch (Exception e) {
            MeshLog.warn("SecurityManager", "Could not decrypt packet from " + AddressFormatter.prefix(8, peerID) + ": "
                    + e.getMessage());
            return null;
        }
    }
}
