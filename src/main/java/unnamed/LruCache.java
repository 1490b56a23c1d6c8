package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import kotlin.jvm.functions.Function1;

/**
 * A size-bounded map that drops its least recently used entry once it holds more than maxSize.
 * Every access takes the write lock, since a lookup reorders the entries. put takes the value
 * first, then the key.
 */
public final class LruCache<K, V> {
    public final int maxSize;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>(16, 0.75f, true);

    // The second argument (a Kotlin default mask placeholder) is ignored.
    public LruCache(int maxSize, Object unused) {
        this.maxSize = maxSize;
    }

    public V get(Object key) {
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            return map.get(key);
        } finally {
            writeLock.unlock();
        }
    }

    public void put(V value, K key) {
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

    public V remove(Object key) {
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            return map.remove(key);
        } finally {
            writeLock.unlock();
        }
    }

    /** A copy of the entries, oldest first, taken under the lock. */
    public List<Map.Entry<K, V>> entrySnapshot() {
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            List<Map.Entry<K, V>> copy = new ArrayList<>(map.size());
            for (Map.Entry<K, V> entry : map.entrySet()) {
                copy.add(new java.util.AbstractMap.SimpleImmutableEntry<>(entry.getKey(), entry.getValue()));
            }
            return copy;
        } finally {
            writeLock.unlock();
        }
    }

    /** Removes every entry the predicate accepts. */
    public void removeWhere(Function1<? super Map.Entry<K, V>, Boolean> predicate) {
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            map.entrySet().removeIf(predicate::invoke);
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
