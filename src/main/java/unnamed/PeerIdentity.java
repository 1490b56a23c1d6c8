package unnamed;

/**
 * A peer whose static public key hashes to its recorded fingerprint (FastLinkManager.lookupPeer).
 * The fingerprint is the address every fast-link table is keyed by, so it survives peer-ID
 * rotation.
 */
public final class PeerIdentity {
    public final byte[] publicKey;
    /** The peer's identity fingerprint. */
    public final String address;

    public PeerIdentity(byte[] publicKey, String address) {
        this.publicKey = publicKey;
        this.address = address;
    }
}
