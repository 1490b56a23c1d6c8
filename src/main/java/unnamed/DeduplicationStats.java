/*
 * An immutable snapshot of six counters and a rate. Equality, hashing and the string form each
 * cover all six fields, so two snapshots with the same numbers are equal and hash alike.
 */
package unnamed;

/**
 * Snapshot of NostrEventDeduplicator counters; duplicateRate is duplicates / total events.
 */
public final class DeduplicationStats {
    public final int capacity;
    public final int size;
    public final long totalEvents;
    public final long duplicateCount;
    public final long evictionCount;
    public final double duplicateRate;

    public DeduplicationStats(int capacity, int size, long totalEvents, long duplicateCount, long evictionCount, double duplicateRate) {
        this.capacity = capacity;
        this.size = size;
        this.totalEvents = totalEvents;
        this.duplicateCount = duplicateCount;
        this.evictionCount = evictionCount;
        this.duplicateRate = duplicateRate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeduplicationStats)) {
            return false;
        }
        DeduplicationStats o = (DeduplicationStats) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with Double.hashCode below.
        return this.capacity == o.capacity && this.size == o.size && this.totalEvents == o.totalEvents
                && this.duplicateCount == o.duplicateCount && this.evictionCount == o.evictionCount
                && Double.compare(this.duplicateRate, o.duplicateRate) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the usual multiplier of 31. Fields that are
        // equal under equals therefore always give the same hash.
        int result = Integer.hashCode(this.capacity);
        result = result * 31 + Integer.hashCode(this.size);
        result = result * 31 + Long.hashCode(this.totalEvents);
        result = result * 31 + Long.hashCode(this.duplicateCount);
        result = result * 31 + Long.hashCode(this.evictionCount);
        return result * 31 + Double.hashCode(this.duplicateRate);
    }

    @Override
    public final String toString() {
        return "DeduplicationStats(capacity=" + this.capacity + ", size=" + this.size + ", totalEvents=" + this.totalEvents
                + ", duplicateCount=" + this.duplicateCount + ", evictionCount=" + this.evictionCount
                + ", duplicateRate=" + this.duplicateRate + ")";
    }
}
