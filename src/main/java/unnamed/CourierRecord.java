package unnamed;

/**
 * One envelope a courier holds for someone else (CourierStore2.records, keyed by the envelope id
 * hex). Its age is baseMinutes plus the minutes since elapsedAtStore; maintenance and restore
 * re-anchor baseMinutes, elapsedAtStore and wallAtStore to the current clocks.
 */
public final class CourierRecord {
    public final LazyIdentity envelope;
    public long baseMinutes;
    public long elapsedAtStore;
    public long wallAtStore;
    /** The hop share still to hand on (8 for an envelope sealed here), one unsigned byte when persisted. */
    public int hops;
    /** The verification status of the peer the envelope came from ("" when sealed here). */
    public final String source;

    public CourierRecord(LazyIdentity envelope, long baseMinutes, long elapsedAtStore, long wallAtStore, int hops, String source) {
        this.envelope = envelope;
        this.baseMinutes = baseMinutes;
        this.elapsedAtStore = elapsedAtStore;
        this.wallAtStore = wallAtStore;
        this.hops = hops;
        this.source = source;
    }
}
