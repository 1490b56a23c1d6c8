package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A size-bounded map that drops its least recently used entry once it holds more than maxSize.
 * Every access takes the write lock, since a lookup reorders the entries. put takes the value
 * first, then the key.
 */
public final class LruCache {
    public final int maxSize;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final LinkedHashMap map = new LinkedHashMap(16, 0.75f, true);

    // The second argument (a Kotlin default mask placeholder) is ignored.
    public LruCache(int maxSize, Object unused) {
        this.maxSize = maxSize;
    }

    public Object get(Object key) {
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            return map.get(key);
        } finally {
            writeLock.unlock();
        }
    }

    public void put(Object value, Object key) {
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            map.put(key, value);
            while (map.size() > maxSize) {
                evictEldest();
            }
        } finally {
            writeLock.unlock();
        }
    }

    public Object remove(Object key) {
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            return map.remove(key);
        } finally {
            writeLock.unlock();
        }
    }

    // Caller holds the write lock.
    public void evictEldest() {
        Iterator iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }
}
