/*
 * The two fields are reused for unrelated roles, chosen by the constructor and by whichever
 * methods the caller uses. With a long[] in storage and size as the count, add, contains and
 * remove act as a small set of longs. With a MutableIntObjectMap, createEntry stores keyframes by
 * index. With a BottomSheetBehavior, accept sets its state to size. With an ArrayList, hasNext
 * treats size as a position. With a LinkedHashMap, put and evictStale keep timestamp-ordered weak
 * entries per key, and size counts calls. Each method casts storage itself, so a mismatched call
 * throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.collection.IntObjectMap;
import androidx.collection.IntObjectMapKt;
import androidx.collection.MutableIntObjectMap;
import androidx.compose.animation.core.KeyframesSpec;

import coil3.Image;
import coil3.memory.MemoryCache;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MultiPurposeCache implements ViewFilter {
    public Object storage;
    public int size;

    public MultiPurposeCache(int i, Object obj) {
        this.storage = obj;
        this.size = i;
    }

    /**
     * Duplicates are ignored by a linear contains scan. When the array is full it grows to double
     * its length, and at least to size + 1. For example, a full array of length 4 becomes length
     * 8, and an empty array of length 0 becomes length 1.
     */
    public void add(long j) {
        if (contains(j)) {
            return;
        }
        int i = this.size;
        long[] jArr = (long[]) this.storage;
        if (i >= jArr.length) {
            jArr = Arrays.copyOf(jArr, Math.max(i + 1, jArr.length * 2));
            NullChecks.checkValue(jArr, "copyOf(...)");
            this.storage = jArr;
        }
        jArr[i] = j;
        // Here i still equals size, because contains does not change it. So after each successful
        // add the count grows by exactly one.
        if (i >= this.size) {
            this.size = i + 1;
        }
    }

    /**
     * The entry is stored under its keyframe index, and an existing entry at the same index is
     * replaced.
     */
    public KeyframesSpec.KeyframeEntity createEntry(Float value, int index) {
        // Linear easing and arc mode 0 (ArcLinear) are set by the holder: Java cannot write the
        // value-class field.
        KeyframesSpec.KeyframeEntity entry = KeyframeEntries.linear(value);
        ((MutableIntObjectMap) this.storage).put(index, entry);
        return entry;
    }

    /**
     * Always accepts, calling setState with size on every call.
     */
    @Override
    public boolean accept(View view) {
        ((BottomSheetBehavior) this.storage).setState(this.size);
        return true;
    }

    public MultiPurposeCache(Object obj) {
        this.storage = obj;
    }

    public MultiPurposeCache() {
    }

    // Every tenth call drops entries whose referents have been collected.
    public void evictStale() {
        // The counter reads 0 to 9 on the first ten calls. The eleventh call sees 10, resets the
        // counter to 0 and runs the sweep, and the cycle then repeats.
        int calls = this.size;
        this.size = calls + 1;
        if (calls >= 10) {
            this.size = 0;
            Iterator it = ((LinkedHashMap) this.storage).values().iterator();
            while (it.hasNext()) {
                ArrayList arrayList = (ArrayList) it.next();
                // A list with one entry, or none, is dropped when its only referent has been
                // collected or when it has no entry at all.
                if (arrayList.size() <= 1) {
                    WeakEntry weakEntry = (WeakEntry) ListOps.firstOrNull(arrayList);
                    Reference reference;
                    Image cached;
                    if (weakEntry != null && (reference = weakEntry.reference) != null) {
                        cached = (Image) reference.get();
                    } else {
                        cached = null;
                    }
                    if (cached == null) {
                        it.remove();
                    }
                } else {
                    int size = arrayList.size();
                    int removed = 0;
                    for (int index = 0; index < size; index++) {
                        // Subtracting removed adjusts for the left shift after each removal. For
                        // example, with [A dead, B dead, C live]: index 0 removes A at position 0,
                        // index 1 removes B at position 0, and index 2 keeps C at position 0.
                        if (((WeakEntry) arrayList.get(index - removed)).reference.get() == null) {
                            arrayList.remove(index - removed);
                            removed++;
                        }
                    }
                    // A key whose entries were all collected is removed, so no empty lists stay in
                    // the map.
                    if (arrayList.isEmpty()) {
                        it.remove();
                    }
                }
            }
        }
    }

    public boolean contains(long j) {
        int i = this.size;
        for (int index = 0; index < i; index++) {
            if (((long[]) this.storage)[index] == j) {
                return true;
            }
        }
        return false;
    }

    public boolean hasNext() {
        // Here size acts as a read position into the list, and it is true while unread elements
        // remain.
        return this.size < ((ArrayList) this.storage).size();
    }

    /**
     * Only the first match is removed, and since add rejects duplicates that is the only one.
     * Later elements shift left and the count drops by one. A value that is absent leaves
     * everything unchanged.
     */
    public void remove(long j) {
        int i = this.size;
        for (int index = 0; index < i; index++) {
            if (j == ((long[]) this.storage)[index]) {
                for (int shift = index; shift < this.size - 1; shift++) {
                    long[] jArr = (long[]) this.storage;
                    jArr[shift] = jArr[shift + 1];
                }
                this.size--;
                return;
            }
        }
    }

    /**
     * Each key's entries are kept in descending timestamp order. The new entry goes before the
     * first entry whose timestamp is at or below the new one, or replaces that entry if it holds
     * the same image. Example: timestamps [30, 20, 10] with a new entry of 20 give [30, new, 20,
     * 10]. A timestamp below all of them is appended at the end. Every put ends with an eviction
     * check.
     */
    public void put(MemoryCache.Key key, Image listener, Map requestHeaders, long timeout) {
        LinkedHashMap scanRequests = (LinkedHashMap) this.storage;
        Object existing = scanRequests.get(key);
        if (existing == null) {
            existing = new ArrayList();
            scanRequests.put(key, existing);
        }
        ArrayList entries = (ArrayList) existing;
        WeakEntry entry = new WeakEntry(new WeakReference(listener), requestHeaders, timeout);
        if (!entries.isEmpty()) {
            int size = entries.size();
            int i = 0;
            for (; i < size; i++) {
                WeakEntry existingEntry = (WeakEntry) entries.get(i);
                if (timeout >= existingEntry.timestamp) {
                    if (existingEntry.reference.get() != listener) {
                        entries.add(i, entry);
                    } else {
                        entries.set(i, entry);
                    }
                    break;
                }
            }
            if (i == size) {
                entries.add(entry);
            }
        } else {
            entries.add(entry);
        }
        evictStale();
    }

    /**
     * Code 3 gives an empty keyframe map with size 300, and code 5 gives an empty LinkedHashMap
     * with size 0. Any other code gives a one-element list holding null, with size 1.
     */
    public MultiPurposeCache(int i) {
        switch (i) {
            case 3:
                this.size = 300;
                IntObjectMap empty = IntObjectMapKt.emptyIntObjectMap();
                this.storage = new MutableIntObjectMap();
                return;
            case 5:
                this.storage = new LinkedHashMap();
                return;
            default:
                this.size = 1;
                this.storage = Collections.singletonList(null);
                return;
        }
    }
}
