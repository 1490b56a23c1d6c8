package unnamed;

/**
 * One courier envelope this device sent and still tracks: its id (hex), the message it carries,
 * the recipient's fingerprint, the hash a delivery receipt must match, whether delivery was
 * confirmed, and when it was stored (milliseconds). EnvelopeStore keeps them by envelope id and
 * mirrors each one into its repository in the form serialize() gives.
 */
public final class CacheEntry2 {
    public final String envelopeHex;
    public final String messageId;
    public final String recipientFingerprint;
    public final byte[] expectedHash;
    public final boolean confirmed;
    public final long createdAt;

    public CacheEntry2(String envelopeHex, String messageId, String recipientFingerprint, byte[] expectedHash, boolean confirmed, long createdAt) {
        this.envelopeHex = envelopeHex;
        this.messageId = messageId;
        this.recipientFingerprint = recipientFingerprint;
        this.expectedHash = expectedHash;
        this.confirmed = confirmed;
        this.createdAt = createdAt;
    }

    /**
     * "hash hex:flag:createdAt:recipientFingerprint:messageId", the layout EnvelopeStore.loadEntries
     * reads back: the flag is "1" once confirmed, and the message id comes last so that it may
     * itself hold ':'.
     */
    public final String serialize() {
        return HexUtils.encodeHex(this.expectedHash) + ":" + (this.confirmed ? "1" : "0") + ":" + this.createdAt
                + ":" + this.recipientFingerprint + ":" + this.messageId;
    }
}
