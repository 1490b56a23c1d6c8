package unnamed;

/** A delivery receipt as gossiped: the envelope id and the receipt hash (16 bytes each). */
public final class ReplyEntry {
    public final byte[] envelopeId;
    public final byte[] hash;

    public ReplyEntry(byte[] envelopeId, byte[] hash) {
        this.envelopeId = envelopeId;
        this.hash = hash;
    }
}
