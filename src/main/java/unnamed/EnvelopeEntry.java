package unnamed;

/** One cached envelope value of EnvelopeCache: the 16 bytes and the time they were stored. */
public final class EnvelopeEntry {
    public final long timestamp;
    public final byte[] bytes;

    public EnvelopeEntry(long timestamp, byte[] bytes) {
        this.timestamp = timestamp;
        this.bytes = bytes;
    }
}
