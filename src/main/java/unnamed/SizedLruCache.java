/*
 * Uses one set of fields three ways, chosen by constructor. Given a duration-based spec and a
 * RepeatMode, it is an endlessly repeating animation spec: each play time is folded into the
 * current window, mirrored on odd windows unless the mode is Restart, and then passed to the
 * wrapped spec. Given a size limit and a holder, it is a size-bounded LRU map whose evicted
 * entries go to a weak memory cache, with -1 marking an unknown total. Given a MapSource, it keeps
 * a QueueEntry list that synchronized methods prune by relay name.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;
import coil3.memory.MemoryCache;
import coil3.memory.WeakMemoryCache;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SizedLruCache implements VectorizedAnimationSpec {
    /**
     * For the animation, one full window (delay plus duration) in nanoseconds. For the LRU, the
     * size limit. For the MapSource constructor, a fixed 600000.
     */
    public final long windowMillis;
    /**
     * Holds the wrapped animation spec, the access-ordered LinkedHashMap, or the MapSource,
     * depending on the constructor.
     */
    public final Object map;
    /**
     * For the animation, the start offset in nanoseconds. For the LRU, the running total of entry
     * sizes, where -1 forces a recount in totalSize.
     */
    public long cachedSize;
    /**
     * Holds the RepeatMode, the MultiHolder whose target receives evictions, or the QueueEntry
     * list, depending on the constructor.
     */
    public final Object entries;

    /**
     * Reports the animation as never ending, with an unbounded duration to match.
     */
    @Override
    public boolean isInfinite() {
        return true;
    }

    @Override
    public long getDurationNanos(AnimationVector start, AnimationVector end, AnimationVector time) {
        return Long.MAX_VALUE;
    }

    /**
     * The first argument is the cache key and the second the CacheEntry; the third is ignored. The
     * entry's image, extras and size are stored in the weak cache held by the MultiHolder.
     */
    public void entryRemoved(Object evicted, Object key, CacheEntry oldValue) {
        MemoryCache.Key keyEntry = (MemoryCache.Key)evicted;
        CacheEntry value = (CacheEntry)key;
        ((WeakMemoryCache)((MultiHolder)this.entries).target)
                .set(keyEntry, value.image, value.extras, value.size);
    }

    public synchronized int count() {
        return ((ArrayList)this.entries).size();
    }

    /**
     * Reads the entry's stored size, and a negative size raises IllegalStateException. Any failure
     * resets the cached total to -1 before the exception propagates, so the next totalSize
     * recounts from scratch.
     */
    public long entrySize(Object key, Object value) {
        try {
            value = (CacheEntry)value;
            long result = ((CacheEntry)value).size;
            if (result < 0L) {
                throw new IllegalStateException((String)("sizeOf(" + key + ", " + value + ") returned a negative value: " + result));
            } else {
                return result;
            }
        } catch (Exception e) {
            this.cachedSize = -1L;
            throw e;
        }
    }

    /**
     * Folds a play time into the current window. For example, with a window of 1000 and offset 0,
     * time 2300 falls in window 2 (even) and gives 300. Time 1300 falls in window 1, which under
     * Reverse gives 2000 - 1300 = 700 and under Restart gives 300. A non-positive shifted time
     * gives 0.
     */
    public long timeUntilExpiry(long time) {
        long offset = this.cachedSize;
        boolean active = false;
        if (offset + time <= 0L) {
            return 0L;
        }
        offset = time + offset;
        long window = offset / this.windowMillis;
        if (((RepeatMode)this.entries) != RepeatMode.Restart && (window % 2) != 0L) {
            active = true;
        }
        return active
                ? ((offset / this.windowMillis + 1) * this.windowMillis) - offset
                : offset - (offset / this.windowMillis) * this.windowMillis;
    }

    /**
     * Callers pass their initial velocity in the end slot and their target in the value slot.
     * Inside the first window this therefore returns the initial velocity. After that it returns
     * the wrapped spec's velocity at the end of the first window, measured from the start offset.
     */
    public AnimationVector pickAfterWindow(long time, AnimationVector start, AnimationVector end, AnimationVector value) {
        AnimationVector afterWindow;
        // Past the first window, the velocity at its end replaces end.
        if (this.cachedSize + time > this.windowMillis) {
            afterWindow = ((VectorizedDurationBasedAnimationSpec)this.map).getVelocityFromNanos(
                    this.windowMillis - this.cachedSize,
                    start,
                    value,
                    end
            );
        } else {
            afterWindow = end;
        }
        return afterWindow;
    }

    /**
     * Evicts the first entry of the access-ordered map, the least recently used one, until the
     * total fits maxSize. Each eviction subtracts that entry's size and passes it to entryRemoved,
     * and an empty map with a non-zero total throws. For example, with limit 100 and sizes 60 then
     * 50, the 60 entry goes and the total drops from 110 to 50.
     */
    public void trimToSize(long maxSize) {
        while (totalSize() > maxSize) {
            LinkedHashMap map = (LinkedHashMap)this.map;
            if (!map.isEmpty()) {
                Map.Entry entry = (Map.Entry)CollectionsKt.first((Iterable)map.entrySet());
                Object key = entry.getKey();
                Object value = entry.getValue();
                map.remove(key);
                long cacheSize = totalSize();
                long size = entrySize(key, value);
                this.cachedSize = cacheSize - size;
                entryRemoved(key, value, null);
                continue;
            }

            if (totalSize() != 0L) {
                throw new IllegalStateException("sizeOf() is returning inconsistent values");
            }
            break;
        }
    }

    /**
     * First drops entries matched by the Selector built from key. It then narrows each remaining
     * entry's relays to those in value: an entry keeping none is removed, and one keeping some is
     * replaced by a copy with the smaller set. Only removals are counted, so 5 entries with 2
     * removed and 1 narrowed returns 2.
     */
    public synchronized int removeKeys(long key, HashSet value) {
        int initialSize = ((ArrayList)this.entries).size();
        CollectionFilter2.removeAll((ArrayList)this.entries, new Selector(this, key));

        ListIterator itor = ((ArrayList)this.entries).listIterator();
        Intrinsics.checkNotNullExpressionValue(itor, "listIterator(...)");

        while (itor.hasNext()) {
            Object next = itor.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            QueueEntry entry = (QueueEntry)next;
            boolean remove = false;

            Iterable target = (Iterable)entry.targetRelays;
            HashSet valueList = new HashSet();

            for (Object element : target) {
                String it = (String)element;
                if (value.contains(it)) {
                    valueList.add(element);
                }
            }

            if (valueList.isEmpty()) {
                remove = true;
            }

            if (remove) {
                itor.remove();
                continue;
            }

            // Copies only when some relays were dropped; unchanged entries stay the same object.
            if (valueList.size() != entry.targetRelays.size()) {
                itor.set(QueueEntry.copy$default(entry, valueList, false, 13));
            }
        }

        return initialSize - ((ArrayList)this.entries).size();
    }

    /**
     * Sums entrySize over every map entry only while the total is -1. Otherwise it returns the
     * cached value without checking it.
     */
    public long totalSize() {
        if (this.cachedSize == -1L) {
            long total = 0L;

            for (Map.Entry entry : (Set<Map.Entry>)((LinkedHashMap)this.map).entrySet()) {
                total += entrySize(entry.getKey(), entry.getValue());
            }

            this.cachedSize = total;
        }
        return this.cachedSize;
    }

    /**
     * Removes one relay from every entry that lists it. An entry left without relays is deleted
     * rather than kept empty.
     */
    public synchronized void removeValue(String value) {
        ListIterator itor = ((ArrayList)this.entries).listIterator();
        Intrinsics.checkNotNullExpressionValue(itor, "listIterator(...)");

        while (itor.hasNext()) {
            Object next = itor.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");

            QueueEntry vm = (QueueEntry)next;

            if (!vm.targetRelays.contains(value)) {
                continue;
            }

            Set relays = SetOps.minus(vm.targetRelays, value);

            if (relays.isEmpty()) {
                itor.remove();
                continue;
            }

            itor.set(QueueEntry.copy$default(vm, relays, false, 13));
        }
    }

    /**
     * Folds the play time into the current window, then asks the wrapped spec for its value there,
     * using the start velocity chosen by pickAfterWindow.
     */
    @Override
    public AnimationVector getValueFromNanos(long time, AnimationVector start, AnimationVector end, AnimationVector value) {
        long remaining = timeUntilExpiry(time);

        end = ((VectorizedDurationBasedAnimationSpec)this.map).getValueFromNanos(
                remaining,
                start,
                end,
                pickAfterWindow(time, start, value, end)
        );

        return end;
    }

    /**
     * Uses the same folding as the value lookup but returns the wrapped spec's velocity.
     */
    @Override
    public AnimationVector getVelocityFromNanos(long time, AnimationVector start, AnimationVector end, AnimationVector value) {
        long remaining = timeUntilExpiry(time);

        end = ((VectorizedDurationBasedAnimationSpec)this.map).getVelocityFromNanos(
                remaining,
                start,
                end,
                pickAfterWindow(time, start, value, end)
        );

        return end;
    }

    /** The strong cache's size limit (the LRU kind keeps it in windowMillis). */
    public long getMaxSize() {
        return this.windowMillis;
    }

    /** The total size of the strong entries, recounted when unknown. */
    public long currentSize() {
        return totalSize();
    }

    /** The cached total; callers adjust it as entries come and go. */
    public long getSize() {
        return this.cachedSize;
    }

    /**
     * Overwrites the running total directly; setting -1 forces a recount on the next totalSize.
     */
    public void setSize(long size) {
        this.cachedSize = size;
    }

    public long sizeOf(Object key, Object value) {
        return entrySize(key, value);
    }

    /**
     * Converts the spec's delay plus duration, and the start offset, from milliseconds to
     * nanoseconds. For example, duration 300 and delay 100 give a window of 400,000,000.
     */
    public SizedLruCache(VectorizedDurationBasedAnimationSpec map, RepeatMode entries, long cachedSize) {
        this.map = map;
        this.entries = entries;
        int offset = map.getDelayMillis();
        this.windowMillis = (map.getDurationMillis() + offset) * 1000000L;
        this.cachedSize = cachedSize * 1000000L;
    }

    /**
     * Starts an empty QueueEntry list with the fixed values 600000 and 86400000.
     */
    public SizedLruCache(MapSource map) {
        this.map = map;
        this.windowMillis = 600000L;
        this.cachedSize = 86400000L;
        this.entries = new ArrayList();
    }

    public SizedLruCache(long maxSize, MultiHolder relays) {
        // With access order (the true flag), reads move entries to the back, so the first entry is
        // the least recently used one that trimToSize evicts.
        this.map = new LinkedHashMap(0, 0.75F, true);
        this.entries = relays;
        this.windowMillis = maxSize;
        // A zero or negative limit throws. The running total starts at 0 rather than -1.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
    }
}
