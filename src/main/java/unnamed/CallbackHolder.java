package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callbacks MeshService wires into its components, chosen by {@code kind}. Kind 0 is
 * the Noise handshake send callback: each handshake message for a peer goes out as a signed
 * NOISE_HANDSHAKE packet addressed to that peer (HandshakeRetrier). Kind 1 hears a peer's Noise key
 * announced first or anew ({@link PeerScanner}).
 */
public final class CallbackHolder implements Function2<String, byte[], Unit> {
    public final MeshService service;
    public final int kind;

    public CallbackHolder(MeshService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String peerID, byte[] message) {
        switch (kind) {
            case 0: {
                ProtocolPacket packet = new ProtocolPacket((byte) 1, PacketType.NOISE_HANDSHAKE.code,
                        MeshService.peerIdToBytes(service.getPeerId()), MeshService.peerIdToBytes(peerID),
                        System.currentTimeMillis(), message);
                ProtocolPacket signed = service.signPacket(packet);
                // Sent direct and broadcast, with retries, by HandshakeRetrier on the service scope.
                IU.buf(service.getServiceScope(), null, null,
                        new HandshakeRetrier(peerID, service, signed != null ? signed : packet), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                // A session the peer proved under another static key is dropped; the next private
                // message handshakes with the announced key.
                EncryptionHandler noise = service.getNoiseService();
                byte[] proven = noise.getPeerStaticKey(peerID);
                if (proven != null && !java.util.Arrays.equals(proven, message)) {
                    noise.removePeer(peerID);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("Unknown callback kind " + kind);
        }
    }
}
