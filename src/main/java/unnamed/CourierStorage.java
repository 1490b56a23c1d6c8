package unnamed;

/**
 * The courier's stores as KeyStore2.createStorage opens them together: the carried envelopes and
 * receipts, our own sent envelopes, the receipt keys of mail we received, the proven contact keys,
 * and the relay that gossips over them.
 */
public final class CourierStorage {
    public final CourierStore2 courier;
    public final EnvelopeStore envelopes;
    public final EnvelopeCache envelopeIndex;
    public final PinnedKeyStore pinnedKeys;
    public final MessageRelay seenMessages;

    public CourierStorage(CourierStore2 courier, EnvelopeStore envelopes, EnvelopeCache envelopeIndex, PinnedKeyStore pinnedKeys, MessageRelay seenMessages) {
        this.courier = courier;
        this.envelopes = envelopes;
        this.envelopeIndex = envelopeIndex;
        this.pinnedKeys = pinnedKeys;
        this.seenMessages = seenMessages;
    }
}
