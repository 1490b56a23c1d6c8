package unnamed;

/**
 * An envelope we asked a peer for: the ephemeral key and inbox tag its offer showed (the delivery
 * must carry the same), whether the tag proved it is for us, and when we asked.
 */
public final class OutstandingRequest {
    public final byte[] hashPrefix;
    public final byte[] hashSuffix;
    public final boolean verified;
    public final long sentAt;

    public OutstandingRequest(byte[] hashPrefix, byte[] hashSuffix, boolean verified, long sentAt) {
        this.hashPrefix = hashPrefix;
        this.hashSuffix = hashSuffix;
        this.verified = verified;
        this.sentAt = sentAt;
    }
}
