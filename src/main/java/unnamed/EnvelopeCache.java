/*
 * Keeps up to 2048 envelope byte arrays keyed by a hex id, each stamped with the time it was
 * stored, and mirrors them into an optional Repository as "hex:timestamp" strings. put and get
 * take the lock and first call loadFromStorage. That call pulls stored entries in once, discards
 * malformed, non-16-byte or expired ones, trims the rest to capacity and deletes every discarded
 * key from storage. put stores a copy of the bytes and get returns a copy. clear detaches the
 * repository and empties memory without touching stored entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class EnvelopeCache {
    public final int capacity = 2048;
    public final ValueSupplier clock;
    public final LinkedHashMap entries;
    public final Object lock;
    public final long maxAgeMillis;
    public boolean loaded;
    public Repository storage;

    public EnvelopeCache(Repository repository) {
        SupplierLambda supplier = new SupplierLambda(11);
        // 777600000 ms is nine days; entries at least this old are treated as expired on load and
        // on get.
        this.maxAgeMillis = 777600000L;
        this.clock = supplier;
        this.lock = new Object();
        this.storage = repository;
        // With no repository there is nothing to load, so the cache counts as loaded from the
        // start.
        this.loaded = repository == null;
        this.entries = new LinkedHashMap();
    }

    /**
     * Not synchronized itself; put and get call it while holding the lock.
     */
    public final void loadFromStorage() {
        if (this.loaded) {
            return;
        }
        Repository repository = this.storage;
        if (repository == null) {
            this.loaded = true;
            return;
        }
        Map stored = repository.loadEntries();
        // A null map returns without setting loaded, so the next put or get tries to load again.
        if (stored == null) {
            return;
        }
        long now = ((Number) this.clock.get()).longValue();
        ArrayList removed = new ArrayList();
        ArrayList valid = new ArrayList();
        Iterator iterator = stored.entrySet().iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            // Stored values have the form "<hex bytes>:<timestamp>"
            List parts = StringUtil.A((String) entry.getValue(), new String[]{":"}, 0, 6);
            String hex = (String) ListOps.getOrNull(0, parts);
            byte[] bytes = null;
            // Odd-length text, or text with a non-hex digit, leaves bytes null. For example "0g"
            // stops at the first pair, and the key is removed.
            if (hex != null && hex.length() % 2 == 0) {
                byte[] decoded = new byte[hex.length() / 2];
                int i = 0;
                while (true) {
                    if (i >= decoded.length) {
                        bytes = decoded;
                        break;
                    }
                    int offset = i * 2;
                    int high = Character.digit(hex.charAt(offset), 16);
                    int low = Character.digit(hex.charAt(offset + 1), 16);
                    if (high < 0 || low < 0) {
                        break;
                    }
                    decoded[i] = (byte) ((high << 4) | low);
                    i++;
                }
            }
            String timestampText = (String) ListOps.getOrNull(1, parts);
            Long timestamp = timestampText != null ? StringUtils.bc(timestampText) : null;
            // An entry survives only with exactly 16 decoded bytes, a parseable timestamp and an
            // age below nine days; a value stamped ten days ago is dropped.
            if (bytes != null && timestamp != null && bytes.length == 16 && now - timestamp.longValue() < this.maxAgeMillis) {
                valid.add(new Pair(key, new EnvelopeEntry(timestamp.longValue(), bytes)));
            } else {
                removed.add(key);
            }
        }
        // Sorting first makes the takeFirst/tail split below follow the comparator's order.
        if (valid.size() > 1) {
            CollectionsKt.sortWith(valid, new SortingComparator(11));
        }
        // For example, 2050 valid entries give a dropCount of 2: the first two after sorting go to
        // removed, and the other 2048 are loaded.
        int excess = valid.size() - this.capacity;
        int dropCount = excess >= 0 ? excess : 0;
        // Entries beyond the capacity are removed from storage as well
        Iterator dropped = ListOps.takeFirst(valid, dropCount).iterator();
        while (dropped.hasNext()) {
            removed.add(((Pair) dropped.next()).getFirst());
        }
        for (Pair pair : (List<Pair>) ListOps.tail(dropCount, valid)) {
            String key = (String) pair.getFirst();
            EnvelopeEntry cached = (EnvelopeEntry) pair.getSecond();
            // An id already in memory keeps its in-memory entry over the stored copy.
            if (!this.entries.containsKey(key)) {
                this.entries.put(key, cached);
            }
        }
        Repository currentStorage = this.storage;
        if (currentStorage != null) {
            currentStorage.removeEntries(removed);
        }
        this.loaded = true;
    }

    public final void put(byte[] bytes, String envelopeIDHex) {
        hT.s(envelopeIDHex, "envelopeIDHex");
        synchronized (this.lock) {
            loadFromStorage();
            long now = ((Number) this.clock.get()).longValue();
            // Removing first moves the id to the end of the LinkedHashMap's insertion order, so a
            // re-put id counts as newest for eviction.
            this.entries.remove(envelopeIDHex);
            LinkedHashMap map = this.entries;
            byte[] copy = Arrays.copyOf(bytes, bytes.length);
            hT.r(copy, "copyOf(...)");
            map.put(envelopeIDHex, new EnvelopeEntry(now, copy));
            Repository repository = this.storage;
            if (repository != null) {
                StringBuilder builder = new StringBuilder(bytes.length * 2);
                for (byte b : bytes) {
                    // b >> 4 sign-extends negative bytes, but & 0xf keeps just the high nibble, so
                    // 0xA3 becomes "a3".
                    builder.append("0123456789abcdef".charAt(b >> 4 & 0xf));
                    builder.append("0123456789abcdef".charAt(b & 0xf));
                }
                String hex = builder.toString();
                hT.r(hex, "toString(...)");
                repository.saveEntry(envelopeIDHex, hex + ":" + now);
            }
            ArrayList evicted = new ArrayList();
            // Evicts from the front of insertion order, where the least recently put ids sit,
            // until the size is back at 2048. Evicted ids are then deleted from storage too.
            while (this.entries.size() > this.capacity) {
                Set keys = this.entries.keySet();
                hT.r(keys, "<get-keys>(...)");
                String oldest = (String) ListOps.firstOrNull((Iterable) keys);
                if (oldest == null) {
                    break;
                }
                this.entries.remove(oldest);
                evicted.add(oldest);
            }
            Repository currentStorage = this.storage;
            if (currentStorage != null) {
                currentStorage.removeEntries(evicted);
            }
        }
    }

    public final byte[] get(String envelopeIDHex) {
        byte[] copy;
        synchronized (this.lock) {
            loadFromStorage();
            EnvelopeEntry cached = (EnvelopeEntry) this.entries.get(envelopeIDHex);
            if (cached == null) {
                return null;
            }
            // An expired entry is removed from memory and storage on read and reported as absent.
            if (((Number) this.clock.get()).longValue() - cached.timestamp >= this.maxAgeMillis) {
                this.entries.remove(envelopeIDHex);
                Repository repository = this.storage;
                if (repository != null) {
                    repository.removeEntries(LazyItemSource.singletonListOf(envelopeIDHex));
                }
                return null;
            }
            byte[] bytes = cached.bytes;
            copy = Arrays.copyOf(bytes, bytes.length);
            hT.r(copy, "copyOf(...)");
        }
        return copy;
    }

    /**
     * After this call, put and get work in memory only, because storage is null and loaded is
     * already true.
     */
    public final void clear() {
        synchronized (this.lock) {
            this.storage = null;
            this.entries.clear();
            this.loaded = true;
        }
    }
}
