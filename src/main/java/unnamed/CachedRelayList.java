/*
 * Holds a relay list together with the wall-clock time of its construction, and decides when the
 * list is too old to keep. Equality and hash use both the list and that timestamp.
 */
package unnamed;

import java.util.List;

public final class CachedRelayList {
    public final List relays;
    public final long fetchedAt;

    /**
     * The timestamp is read before the fields are set, and the list reference is stored as given.
     */
    public CachedRelayList(List list) {
        long currentTimeMillis = System.currentTimeMillis();
        this.relays = list;
        this.fetchedAt = currentTimeMillis;
    }

    // An empty list is refetched sooner than a filled one.
    public final boolean isExpired() {
        // An empty list expires after 600000 ms (10 minutes) and a filled one after 1800000 ms (30
        // minutes).
        long maxAge = 600000L;
        if (!this.relays.isEmpty()) {
            maxAge = 1800000L;
        }
        long age = System.currentTimeMillis() - this.fetchedAt;
        // A negative age, as happens when the clock moved back after the fetch, counts as expired.
        // An age of exactly maxAge is still fresh.
        if (age >= 0L && age <= maxAge) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedRelayList)) {
            return false;
        }
        CachedRelayList cachedRelayList = (CachedRelayList) obj;
        // Two lists with the same relays but fetched at different milliseconds are not equal.
        return !hT.m(this.relays, cachedRelayList.relays) ? false : this.fetchedAt == cachedRelayList.fetchedAt;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.fetchedAt) + (this.relays.hashCode() * 31);
    }

    @Override
    public final String toString() {
        List list = this.relays;
        StringBuilder sb = new StringBuilder("CachedRelayList(relays=");
        sb.append(list);
        sb.append(", fetchedAt=");
        sb.append(this.fetchedAt);
        sb.append(')');
        return sb.toString();
    }
}
