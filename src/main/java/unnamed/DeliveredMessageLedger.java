/*
 * Remembers which messages were delivered, keyed by a hash of sender key and message ID, so
 * repeats can be recognised for 25 hours. Entries live in a size-bounded cache and, when a
 * DeliveredLedgerStore is given, are also written to its encrypted preferences. The first call to
 * isDuplicate or markDelivered loads the stored entries once through evictExpired, removing
 * expired and overflow ones from the store. shouldDeliver adds a two-second cooldown per key,
 * tracked in lastSeen. It runs under lock so that two concurrent callers cannot both pass for the
 * same key within the cooldown.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.text.Charsets;

public final class DeliveredMessageLedger {

    /**
     * Weak keys let the set track each live ledger without keeping it from being collected.
     */
    public static final Set instances = Collections.newSetFromMap(new WeakHashMap());
    public final int maxEntries;
    public final long cooldownMillis;
    public final long retentionMillis;
    public volatile DeliveredLedgerStore store;
    /**
     * False while stored entries are still to be loaded; set once loading finishes.
     */
    public boolean cleared;
    public final Object lock;
    public final ConcurrentHashMap lastSeen;
    public final BoundedCache lruCache;

    /** A ledger kept in memory only: nothing is loaded or persisted. */
    public DeliveredMessageLedger() {
        this(null);
    }

    public DeliveredMessageLedger(final DeliveredLedgerStore sealedResult) {
        this.maxEntries = 2048;
        this.cooldownMillis = 2000L;
        // 90,000,000 ms is 25 hours; entries at least this old count as expired.
        this.retentionMillis = 90000000L;
        store = sealedResult;

        // The weak-key set is not thread-safe, so additions are synchronized on it.
        synchronized (DeliveredMessageLedger.instances) {
            DeliveredMessageLedger.instances.add(this);
        }

        lock = new Object();
        lastSeen = new ConcurrentHashMap();
        lruCache = new BoundedCache(maxEntries, new MultiActionLambda(2, this, sealedResult));
        // With no store there is nothing to load, so the ledger starts as already loaded.
        cleared = sealedResult == null;
    }

    /** Loads the persisted entries once, dropping expired ones and the oldest beyond the limit. */
    public final void evictExpired(long currentTimeMillis) {
        // Unlocked fast path. The check is repeated inside the lock because another thread may
        // have finished loading while this one waited.
        if (cleared) {
            return;
        }

        Object lock = this.lock;
        synchronized (lock) {
            if (cleared) {
                return;
            }
            DeliveredLedgerStore sealedResult = store;
            Map entries;
            Map map;
            List sortedWith;
            List arrayList;
            if (sealedResult != null) {
                entries = sealedResult.getEntries();
            } else { entries = null; }

            if (entries == null) {
                map = EmptyMapSingleton.INSTANCE;
            } else {
                map = entries;
            }
            Map linkedHashMap = new LinkedHashMap();
            for (Map.Entry entry2 : ((Set<Map.Entry>) map.entrySet())) {
                long longValue = ((Number) entry2.getValue()).longValue();
                // Expired means an age at or above the retention: an entry stamped at 0 is expired
                // at 90,000,000.
                if (currentTimeMillis - longValue >= retentionMillis) {
                    linkedHashMap.put(entry2.getKey(), entry2.getValue());
                }
            }
            Set keys = linkedHashMap.keySet();
            Map linkedHashMap2 = new LinkedHashMap();
            // Every entry that is not expired is kept for loading.
            for (Map.Entry entry3 : ((Set<Map.Entry>) map.entrySet())) {
                if (!keys.contains((String) entry3.getKey())) {
                    linkedHashMap2.put(entry3.getKey(), entry3.getValue());
                }
            }
            sortedWith = ListOps.sorted((Iterable) linkedHashMap2.entrySet(), new MultiComparator(12));
            // Over the limit, the first removeCount entries of the sorted order are dropped: 2050
            // live entries drop the first 2 and load the other 2048.
            if (sortedWith.size() > maxEntries) {
                int removeCount = sortedWith.size() - maxEntries;
                Iterable drop = ListOps.takeFirst(sortedWith, removeCount);
                int i2 = 10;
                ArrayList overflow = new ArrayList(CollectionSizer.capacityFor(drop, i2));
                arrayList = overflow;
                for (Map.Entry e : (Iterable<Map.Entry>) drop) {
                    overflow.add((String) e.getKey());
                }
            } else {
                arrayList = EmptyList.INSTANCE;
            }
            // Walks the entries left after the overflow ones.
            for (Map.Entry entry : (List<Map.Entry>) ListOps.tail(arrayList.size(), sortedWith)) {
                String str = (String) entry.getKey();
                long longValue3 = ((Number) entry.getValue()).longValue();
                BoundedCache cache = this.lruCache;
                ReentrantReadWriteLock.ReadLock readLock = ((ReentrantReadWriteLock) cache.rwLock).readLock();
                readLock.lock();
                boolean containsKey;
                try {
                    // Checked directly on the cache's map under its read lock. A key already
                    // cached keeps its in-memory timestamp instead of the stored one.
                    containsKey = ((LinkedHashMap) cache.map).containsKey(str);
                } finally {
                    readLock.unlock();
                }
                if (!containsKey) {
                    this.lruCache.put(longValue3, str);
                }
            }

            DeliveredLedgerStore sealedResult2 = store;
            if (sealedResult2 != null) {
                // Expired and overflow keys leave the store in one removeEntries call.
                Set toRemove = new LinkedHashSet(keys);
                toRemove.addAll(arrayList);
                sealedResult2.removeEntries(toRemove);
            }
            // Set only after a full pass, so an exception part way through leaves the load to be
            // retried on the next call.
            cleared = true;
        }
    }

    /**
     * Loads first so that stored entries count. A cached entry within the retention is a
     * duplicate. One at or past it is removed from the cache, lastSeen and the store and reported
     * as not a duplicate, and so is an unknown key.
     */
    public final boolean isDuplicate(long currentTimeMillis, String senderKey, String messageID) {
        evictExpired(currentTimeMillis);
        final String hashKey = hashKey(senderKey, messageID);
        Long timestamp = (Long) lruCache.get(hashKey);
        if (timestamp != null) {
            if (currentTimeMillis - timestamp >= retentionMillis) {
                lruCache.remove(hashKey);
                lastSeen.remove(hashKey);
                DeliveredLedgerStore sealedResult = store;
                if (sealedResult != null) {
                    sealedResult.removeEntries(LazyItemSource.singletonListOf(hashKey));
                }

                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Only delivered messages are recorded (markDelivered), so a duplicate within the retention
     * time is one already delivered: its delivery ack may be repeated.
     */
    public final boolean isDelivered(long currentTimeMillis, String senderKey, String messageID) {
        return isDuplicate(currentTimeMillis, senderKey, messageID);
    }

    /**
     * The key goes into the cache and lastSeen before persisting, so a failed save still leaves
     * the in-memory record for this process.
     */
    public final void markDelivered(long currentTimeMillis, String senderKey, String messageID) {
        evictExpired(currentTimeMillis);
        final String hashKey = hashKey(senderKey, messageID);
        lruCache.put(currentTimeMillis, hashKey);
        Long valueOf = Long.valueOf(currentTimeMillis);
        lastSeen.put(hashKey, valueOf);
        DeliveredLedgerStore sealedResult = store;
        if (sealedResult != null) {
            try {
                TinkEncryptedPreferences preferences = (TinkEncryptedPreferences) ((Lazy) sealedResult.prefsLazy).getValue();
                // A null preferences object fails here, inside the try, and is logged like any
                // other save failure.
                preferences.getClass();
                EncryptedEditor editor = new EncryptedEditor(preferences);
                editor.putLong(hashKey, currentTimeMillis);
                editor.apply();
            } catch (Exception e) {
                Logger.warn("Could not save a delivered ledger entry: ", e.getMessage(), "msg");
            }
        }
    }

    /**
     * Records nothing in the cache; only markDelivered does. Calls spaced beyond the cooldown keep
     * returning true until markDelivered is called.
     */
    public final boolean shouldDeliver(long currentTimeMillis, String senderKey, String messageID) {
        Object lock = this.lock;
        synchronized (lock) {
            // isDuplicate takes the same lock again through evictExpired; Java monitors are
            // reentrant, so this does not block.
            boolean duplicate = isDuplicate(currentTimeMillis, senderKey, messageID);
            if (duplicate) {
                return false;
            }

            final String hashKey = hashKey(senderKey, messageID);
            Long lastTime = (Long) lastSeen.get(hashKey);
            Long valueOf;
            if (lastTime != null) {
                // The cooldown window is 0 to 1999 ms. If last seen at 1000, a call at 2500 (1500
                // ms later) is refused, and one at 3000 (2000 ms later) passes and restamps. A
                // negative gap from a clock moved back also passes.
                long longValue = currentTimeMillis - lastTime;
                long j = cooldownMillis;
                boolean inRange = 0 <= longValue && longValue < j;
                if (inRange) {
                    return false;
                }
                valueOf = Long.valueOf(currentTimeMillis);
                lastSeen.put(hashKey, valueOf);
            } else {
                valueOf = Long.valueOf(currentTimeMillis);
                lastSeen.put(hashKey, valueOf);
            }
            return true;
        }
    }

    /** Hex of the first 16 bytes of SHA-256 over "senderKey|messageID". */
    public static String hashKey(String senderKey, String messageID) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            String input = Strings2.concat(senderKey, "|", messageID);
            Charset charset = Charsets.UTF_8;
            byte[] bytes = input.getBytes(charset);
            byte[] digest = instance.digest(bytes);
            StringBuilder sb = new StringBuilder(32);
            int i = 0;
            // 16 digest bytes give 32 hex characters.
            while (i < 16) {
                byte b = digest[i];
                // Shifting a negative byte sign-extends, so the mask keeps only the high nibble:
                // 0xA7 (-89) >> 4 is -6, masked to 10, giving 'a'; the low nibble 7 gives '7'.
                int i2 = b >> 4;
                char charAt = "0123456789abcdef".charAt(i2 & 0x0F);
                sb.append(charAt);
                String hexChars = "0123456789abcdef";
                int i3 = b & 0x0F;
                char charAt2 = hexChars.charAt(i3);
                sb.append(charAt2);
                i++;
            }
            String result = sb.toString();

            return result;
        } catch (Throwable thrown) {
            // Checked exceptions such as NoSuchAlgorithmException pass out unchanged, without
            // being declared.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so Java lets a checked throwable through without a
     * throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
