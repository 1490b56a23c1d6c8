package unnamed;

/**
 * A ciphertext (IV followed by ciphertext) cached for a channel whose key is not known yet, kept
 * so a later password can be checked against it. rank orders the entries, highest first.
 */
public final class PeerEntry {
    public final byte[] key;
    public final long rank;

    public PeerEntry(byte[] key, long rank) {
        this.key = key;
        this.rank = rank;
    }
}
