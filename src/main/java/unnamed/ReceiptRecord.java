package unnamed;

/**
 * A delivery receipt a courier holds (CourierStore2.receipts): the 16-byte envelope id and the
 * 16-byte receipt hash, sealed once proven. Its age counts like CourierRecord's and it expires after
 * lifetimeMinutes. baseKey is the id's lowercase hex; uniqueKey is the map key it was stored
 * under (baseKey, or CourierStore2.makeUniqueKey(baseKey) for a second receipt of the same id).
 */
public final class ReceiptRecord {
    public final byte[] envelopeId;
    public final byte[] hash;
    public final boolean sealed;
    public long baseMinutes;
    public long elapsedAtStore;
    public long wallAtStore;
    public final long lifetimeMinutes;
    /** The verification status of the peer the receipt came from ("" when stored here). */
    public final String group;
    public final String baseKey;
    public String uniqueKey;

    public ReceiptRecord(byte[] envelopeId, byte[] hash, boolean sealed, long baseMinutes, long elapsedAtStore, long wallAtStore, long lifetimeMinutes, String group) {
        this.envelopeId = envelopeId;
        this.hash = hash;
        this.sealed = sealed;
        this.baseMinutes = baseMinutes;
        this.elapsedAtStore = elapsedAtStore;
        this.wallAtStore = wallAtStore;
        this.lifetimeMinutes = lifetimeMinutes;
        this.group = group;
        this.baseKey = HexUtils.encodeHex(envelopeId);
        this.uniqueKey = this.baseKey;
    }
}
