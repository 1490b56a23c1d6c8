/*
 * Pairs a mutable timestamp with an insertion-ordered set of items.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class TimestampedSet {
    public long timestamp;
    public final LinkedHashSet items = new LinkedHashSet();

    public TimestampedSet(long timestamp) {
        this.timestamp = timestamp;
    }
}
