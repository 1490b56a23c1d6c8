package unnamed;

/**
 * Resolves a peer ID to the peer's full ID, the hex of its Noise static key, from what the mesh
 * service knows of it (SwitchingCallback kind 2).
 */
public final class PeerResolver {

    /**
     * A full ID (64 hex characters) is returned as is; a short mesh ID becomes the hex of the
     * peer's Noise key when the mesh service knows one, else it is returned unchanged.
     */
    public static String resolve(String peerID, MeshService meshService) {
        if (peerID.length() == 64) {
            return peerID;
        }
        PeerInfo info = meshService.getPeerInfo(peerID);
        byte[] noiseKey = info != null ? info.noisePublicKey : null;
        return noiseKey != null ? HexUtils.encodeHex(noiseKey) : peerID;
    }
}
