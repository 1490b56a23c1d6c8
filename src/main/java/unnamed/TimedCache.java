package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TimedCache {
    public final long expireAfterMillis;
    public final long idleTimeoutMillis;
    public final long maxAgeMillis;
    public final int maxEntries;
    /**
     * Neither method here takes lock, and HashMap is not synchronized.
     */
    public final Object lock;
    public final HashMap<String, ClockRecord> entries;

    /**
     * All times are in milliseconds: 120 s, 20 s and 300 s, with at most 500 entries. Only
     * maxAgeMillis and maxEntries are read here.
     */
    public TimedCache() {
        this.expireAfterMillis = 120000L;
        this.idleTimeoutMillis = 20000L;
        this.maxAgeMillis = 300000L;
        this.maxEntries = 500;
        this.lock = new Object();
        this.entries = new HashMap<>();
    }

    /**
     * How far (ms) an announce may fall behind its identity's known clock before it is held for
     * confirmation; also the wait before the message handler checks the clock skew again.
     */
    public final long getToleranceMs() {
        return expireAfterMillis;
    }

    /** How long (ms) a held clock change must be confirmed for before it is taken. */
    public final long getConfirmDelayMs() {
        return idleTimeoutMillis;
    }

    /** How recently (ms) an interface must have been heard for its clock to count in the skew check. */
    public final long getInterfaceFreshnessMs() {
        return maxAgeMillis;
    }

    // Removes the least recently seen entry once the cache is full.
    public final void evictOldest() {
        HashMap entries = this.entries;
        // This removes at most one entry per call: 500 entries become 499.
        if (entries.size() < maxEntries) {
            return;
        }
        // A linear scan for the smallest lastSeen. On ties, the first entry found is kept.
        Iterator iterator = entries.entrySet().iterator();
        Map.Entry oldest = iterator.hasNext() ? (Map.Entry) iterator.next() : null;
        if (oldest != null && iterator.hasNext()) {
            long oldestSeen = ((ClockRecord) oldest.getValue()).lastSeenAt;
            while (iterator.hasNext()) {
                Map.Entry next = (Map.Entry) iterator.next();
                long nextSeen = ((ClockRecord) next.getValue()).lastSeenAt;
                if (oldestSeen > nextSeen) {
                    oldestSeen = nextSeen;
                    oldest = next;
                }
            }
        }
        Map.Entry oldestEntry = oldest;
        if (oldestEntry != null) {
            String key = (String) oldestEntry.getKey();
            if (key != null) {
                entries.remove(key);
            }
        }
    }

    public final void evictExpired(long now) {
        Iterator iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            ClockRecord entry = (ClockRecord) iterator.next();
            // Removal needs an age strictly greater than the limit: with now at 400000 and
            // lastSeen at 100000, the age is exactly 300000 and the entry stays.
            if (now - entry.lastSeenAt > maxAgeMillis) {
                iterator.remove();
            }
        }
    }
}
