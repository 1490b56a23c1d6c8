package unnamed;

/** A message sent over the Nostr relays: its id, the recipient's fingerprint and when it was sent. */
public final class DeliveryRecord {
    public final String messageID;
    public final String recipientFingerprint;
    public final long sentAt;

    public DeliveryRecord(String messageID, String recipientFingerprint, long sentAt) {
        this.messageID = messageID;
        this.recipientFingerprint = recipientFingerprint;
        this.sentAt = sentAt;
    }

    /** Bit 4 of mask leaves sentAt to its default, now. */
    public DeliveryRecord(int mask, String messageID, String recipientFingerprint) {
        this(messageID, recipientFingerprint, System.currentTimeMillis());
    }
}
