package unnamed;

/** A peer's latest probe: its nonce, filter modulus, the decoded (ascending) filter hashes, and when it came. */
public final class ProbeState {
    public final int nonce;
    public final long modulus;
    public final long[] hashes;
    public final long createdAt;

    public ProbeState(int nonce, long modulus, long[] hashes, long createdAt) {
        this.nonce = nonce;
        this.modulus = modulus;
        this.hashes = hashes;
        this.createdAt = createdAt;
    }
}
