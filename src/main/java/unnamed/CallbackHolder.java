package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callbacks MeshService wires into its components, chosen by {@code kind}. Kind 0 is
 * the Noise handshake send callback: each handshake message for a peer goes out as a signed
 * NOISE_HANDSHAKE packet addressed to that peer.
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
                service.dispatchPacket(signed != null ? signed : packet, peerID);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("Unknown callback kind " + kind);
        }
    }
}
