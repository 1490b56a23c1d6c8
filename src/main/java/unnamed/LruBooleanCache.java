/*
 * An access-ordered map from String keys to Boolean values that works as a bounded recency cache
 * for the deduplicator. Once size exceeds the deduplicator's capacity, it drops the least recently
 * accessed entry and increments the deduplicator's eviction counter. The lookup and removal
 * overrides handle a key or value of another type without touching the map: they return false,
 * null or the caller's default.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruBooleanCache extends LinkedHashMap {
    public final NostrEventDeduplicator config;

    public LruBooleanCache(final NostrEventDeduplicator config, final int n) {
        // The true flag orders entries by access, so a get moves a key to the youngest end. n is
        // only the initial table size, not the limit.
        super(n, 0.75f, true);
        this.config = config;
    }

    @Override
    public final boolean containsKey(final Object o) {
        if (o instanceof String) {
            return super.containsKey((String) o);
        }
        return false;
    }

    @Override
    public final boolean containsValue(final Object o) {
        if (o instanceof Boolean) {
            return super.containsValue((Boolean) o);
        }
        return false;
    }

    @Override
    public final Object get(final Object o) {
        if (o instanceof String) {
            return super.get((String) o);
        }
        return null;
    }

    @Override
    public final Object getOrDefault(final Object o, final Object o2) {
        if (o instanceof String) {
            return super.getOrDefault((String) o, (Boolean) o2);
        }
        return o2;
    }

    @Override
    public final Object remove(final Object o) {
        if (o instanceof String) {
            return super.remove((String) o);
        }
        return null;
    }

    // evicts the eldest entry once the configured capacity is exceeded and counts the eviction
    @Override
    public final boolean removeEldestEntry(Map.Entry d) {
        // Runs after each insertion and reads capacity fresh every time. With capacity 2, a third
        // distinct key makes the size 3, so the eldest entry is dropped and the counter goes up by
        // one.
        boolean b = super.size() > this.config.capacity;
        if (b) {
            this.config.evictionCount.incrementAndGet();
        }
        return b;
    }

    @Override
    public final boolean remove(final Object o, final Object o2) {
        if (!(o instanceof String)) {
            return false;
        }
        if (!(o2 instanceof Boolean)) {
            return false;
        }
        return super.remove((String) o, (Boolean) o2);
    }
}
