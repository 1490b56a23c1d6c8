package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import kotlin.jvm.functions.Function2;

/**
 * Least-recently-used map of at most maxEntries keys, guarded by a read/write lock. Each entry
 * pushed out by a put is handed to onEvict (key, value) after the lock is released.
 */
public final class BoundedCache {
    public final int maxEntries;
    public final Function2 onEvict;
    public final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    /** Access-ordered, so get also changes the map and takes the write lock. */
    public final LinkedHashMap map = new LinkedHashMap(16, 0.75f, true);

    public BoundedCache(int maxEntries, Function2 onEvict) {
        this.maxEntries = maxEntries;
        this.onEvict = onEvict;
    }

    public final Object get(Object key) {
        ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
        writeLock.lock();
        try {
            return map.get(key);
        } finally {
            writeLock.unlock();
        }
    }

    /** Stores value under key; the oldest keys beyond maxEntries are evicted. */
    public final void put(Object value, Object key) {
        List<Map.Entry> evicted = new ArrayList<>();
        ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
        writeLock.lock();
        try {
            map.put(key, value);
            Iterator<Map.Entry> it = map.entrySet().iterator();
            while (map.size() > maxEntries && it.hasNext()) {
                Map.Entry eldest = it.next();
                evicted.add(new java.util.AbstractMap.SimpleImmutableEntry(eldest.getKey(), eldest.getValue()));
                it.remove();
            }
        } finally {
            writeLock.unlock();
        }
        if (onEvict != null) {
            for (Map.Entry e : evicted) {
                onEvict.invoke(e.getKey(), e.getValue());
            }
        }
    }

    public final Object remove(Object key) {
        ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
        writeLock.lock();
        try {
            return map.remove(key);
        } finally {
            writeLock.unlock();
        }
    }
}
