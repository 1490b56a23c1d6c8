/*
 * Keeps 32-byte keys in memory under fingerprints from PeerIdentityCache.sha256Fingerprint and
 * mirrors a published subset to a Repository as lowercase hex strings. getKey, publishKey, putKey
 * and removeKeysWhere take lock and first call ensureLoaded. ensureLoaded imports the stored keys
 * once, keeping only those whose bytes hash back to their fingerprint and deleting the rest from
 * the repository. verifiedKeys holds fingerprints known to be stored, so whether an add to or
 * remove from it succeeds decides whether a repository write or delete follows. The in-memory map
 * is access ordered and trimmed to maxSize, preferring to drop unpublished keys.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds 32-byte keys by fingerprint in an access-ordered cache capped at maxSize (2000).
 * verifiedKeys tracks which fingerprints are also stored in the repository. The list-diff code the
 * decompiled build had merged in (a second constructor and itemsMatch) is in PinnedKeyStoreLibraryParts.
 */
public final class PinnedKeyStore {

    /**
     * The Repository, or null when none was given or after clearAll; every repository write or
     * delete is skipped while it is null.
     */
    public Object storage;
    /**
     * Maps fingerprint to key bytes in access order, so a get moves the entry to the end and
     * iteration starts at the least recently used.
     */
    public Object keyCache;
    public final Object verifiedKeys;
    /**
     * Guards the map and set in the locked methods. ensureLoaded and evictOldest do not lock and
     * rely on the caller holding it.
     */
    public Object lock;
    /**
     * Stays false when loadKeys returns null, so the import is tried again on the next call.
     */
    public boolean loaded;
    public int maxSize;

    public PinnedKeyStore(Repository repository) {
        this.maxSize = 2000;
        this.lock = new Object();
        this.storage = repository;
        this.loaded = false;
        this.keyCache = new LinkedHashMap(16, 0.75f, true);
        this.verifiedKeys = new HashSet();
    }

    public void ensureLoaded() {
        if (this.loaded) {
            return;
        }
        Repository repository = (Repository) this.storage;
        if (repository == null) {
            this.loaded = true;
            return;
        }
        Map storedKeys = repository.loadKeys();
        if (storedKeys == null) {
            // A null map from the repository leaves loaded false, so this import is retried later.
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) storedKeys.entrySet()) {
            String str = (String) entry.getKey();
            String hex = (String) entry.getValue();
            Intrinsics.checkNotNullParameter(hex, "hex");
            // An odd-length string cannot be hex byte pairs and is rejected outright.
            byte[] decoded = hex.length() % 2 == 0 ? new byte[hex.length() / 2] : null;
            if (decoded != null) {
                int length = hex.length() / 2;
                for (int i = 0; i < length; i++) {
                    int charIndex = i * 2;
                    int highDigit = Character.digit(hex.charAt(charIndex), 16);
                    int lowDigit = Character.digit(hex.charAt(charIndex + 1), 16);
                    if (highDigit < 0 || lowDigit < 0) {
                        decoded = null;
                        break;
                    }
                    // For example, "a3" gives digits 10 and 3, stored as 0xA3. A non-hex character
                    // makes Character.digit return -1, which rejects the whole entry.
                    decoded[i] = (byte) ((highDigit << 4) | lowDigit);
                }
            }
            byte[] keyBytes = decoded;
            // Entries that fail to decode, or whose bytes do not hash to their fingerprint, are
            // collected for deletion from the repository.
            if (keyBytes == null || !verifyKey(keyBytes, str)) {
                arrayList.add(str);
            } else {
                LinkedHashMap cache = (LinkedHashMap) this.keyCache;
                // A key already in memory is not overwritten by the stored copy, but its
                // fingerprint is still marked as published.
                if (!cache.containsKey(str)) {
                    cache.put(str, keyBytes);
                }
                ((HashSet) this.verifiedKeys).add(str);
            }
        }
        Repository repository2 = (Repository) this.storage;
        if (repository2 != null) {
            // Invalid entries are removed in one call, possibly with an empty list.
            repository2.removeKeys(arrayList);
        }
        this.loaded = true;
    }

    /**
     * Returns a copy of the key for a fingerprint, or null when it is absent or its cached bytes
     * no longer verify. A failing entry is dropped from memory and, if it was published, from the
     * repository too.
     */
    public byte[] getKey(String fingerprint) {
        Intrinsics.checkNotNullParameter(fingerprint, "fingerprint");
        synchronized (this.lock) {
            ensureLoaded();
            // This get also marks the entry as most recently used, which protects it from
            // eviction.
            byte[] keyBytes = (byte[]) ((LinkedHashMap) this.keyCache).get(fingerprint);
            if (keyBytes != null) {
                if (!verifyKey(keyBytes, fingerprint)) {
                    ((LinkedHashMap) this.keyCache).remove(fingerprint);
                    if (((HashSet) this.verifiedKeys).remove(fingerprint)) {
                        Repository repository = (Repository) this.storage;
                        if (repository != null) {
                            repository.removeKeys(LazyItemSource.singletonListOf(fingerprint));
                        }
                    }
                } else {
                    // A copy is returned so callers cannot change the cached bytes, which clearAll
                    // later zeroes.
                    byte[] keyCopy = Arrays.copyOf(keyBytes, keyBytes.length);
                    Intrinsics.checkNotNullExpressionValue(keyCopy, "copyOf(...)");
                    return keyCopy;
                }
            }
            return null;
        }
    }

    /**
     * Writes a cached key to the repository if it verifies and is not yet published. It has no
     * effect when the key is not cached or there is no repository.
     */
    public void publishKey(String fingerprint) {
        synchronized (this.lock) {
            ensureLoaded();
            byte[] keyBytes = (byte[]) ((LinkedHashMap) this.keyCache).get(fingerprint);
            if (keyBytes != null) {
                Repository repository = (Repository) this.storage;
                // add returns false for an already published fingerprint, which prevents a second
                // write.
                if (repository != null && verifyKey(keyBytes, fingerprint) && ((HashSet) this.verifiedKeys).add(fingerprint)) {
                    StringBuilder sb = new StringBuilder(keyBytes.length * 2);
                    for (byte b : keyBytes) {
                        // Masking with 15 after the shift handles negative bytes: -1 (0xFF) gives
                        // 15 and 15, written as "ff".
                        sb.append("0123456789abcdef".charAt((b >> 4) & 15));
                        sb.append("0123456789abcdef".charAt(b & 15));
                    }
                    String string = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                    repository.storeKey(fingerprint, string);
                }
            }
        }
    }

    /**
     * Keys of any length other than 32 are ignored before anything loads. Otherwise a copy is
     * cached under the computed fingerprint, optionally published, and the cache is then trimmed.
     */
    public void putKey(byte[] provenStaticKey, boolean publish) {
        Intrinsics.checkNotNullParameter(provenStaticKey, "provenStaticKey");
        synchronized (this.lock) {
            if (provenStaticKey.length != 32) {
                return;
            }
            ensureLoaded();
            String fingerprint = PeerIdentityCache.sha256Fingerprint(provenStaticKey);
            ((LinkedHashMap) this.keyCache).put(fingerprint, Arrays.copyOf(provenStaticKey, provenStaticKey.length));
            // A key is published only the first time its fingerprint enters verifiedKeys.
            if (publish && this.storage != null && ((HashSet) this.verifiedKeys).add(fingerprint)) {
                Repository repository = (Repository) this.storage;
                if (repository != null) {
                    StringBuilder sb = new StringBuilder(provenStaticKey.length * 2);
                    for (byte b : provenStaticKey) {
                        sb.append("0123456789abcdef".charAt((b >> 4) & 15));
                        sb.append("0123456789abcdef".charAt(b & 15));
                    }
                    String string = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                    repository.storeKey(fingerprint, string);
                }
            }
            // The put above may have grown the cache past maxSize.
            evictOldest();
        }
    }

    /**
     * Unpublishes every published fingerprint whose key is missing from memory or for which
     * predicate returns false, while those the predicate accepts stay published. The in-memory
     * cache is left unchanged, and nothing happens without a repository.
     */
    public void removeKeysWhere(kotlin.jvm.functions.Function1 predicate) {
        synchronized (this.lock) {
            ensureLoaded();
            Repository repository = (Repository) this.storage;
            if (repository != null) {
                HashSet hashSet = (HashSet) this.verifiedKeys;
                ArrayList arrayList = new ArrayList();
                Iterator it = hashSet.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    byte[] keyBytes = (byte[]) ((LinkedHashMap) this.keyCache).get((String) next);
                    // A fingerprint with no cached key counts as rejected without calling the
                    // predicate.
                    if (keyBytes == null || !((Boolean) predicate.invoke(keyBytes)).booleanValue()) {
                        arrayList.add(next);
                    }
                }
                // One repository call removes all rejected fingerprints, and the set is then
                // updated to match.
                repository.removeKeys(arrayList);
                ((HashSet) this.verifiedKeys).removeAll((Collection) ListOps.asCollection(arrayList));
            }
        }
    }

    /**
     * The caller must hold lock. Entries are removed until the size is at most maxSize, each time
     * taking the least recently used unpublished key, or the least recently used key if all are
     * published. For example, with maxSize 2000 and 2001 entries whose oldest is published and
     * second oldest is not, the second oldest is removed.
     */
    public void evictOldest() {
        while (((LinkedHashMap) this.keyCache).size() > this.maxSize) {
            LinkedHashMap cache = (LinkedHashMap) this.keyCache;
            HashSet verified = (HashSet) this.verifiedKeys;
            // Prefer evicting a key that was never published.
            String str = null;
            Iterator it = cache.keySet().iterator();
            while (it.hasNext()) {
                String next = (String) it.next();
                if (!verified.contains(next)) {
                    str = next;
                    break;
                }
            }
            if (str == null) {
                Set setKeySet = cache.keySet();
                Intrinsics.checkNotNullExpressionValue(setKeySet, "<get-keys>(...)");
                str = (String) ListOps.firstOrNull((Iterable) setKeySet);
                if (str == null) {
                    return;
                }
            }
            cache.remove(str);
            // A published key evicted from memory is also deleted from the repository.
            if (verified.remove(str)) {
                Repository repository = (Repository) this.storage;
                if (repository != null) {
                    repository.removeKeys(LazyItemSource.singletonListOf(str));
                }
            }
        }
    }

    /**
     * Detaches the repository first so nothing later is written or deleted, overwrites each cached
     * key with zeros, then empties both collections.
     */
    public void clearAll() {
        synchronized (this.lock) {
            this.storage = null;
            Collection<byte[]> collectionValues = ((LinkedHashMap) this.keyCache).values();
            Intrinsics.checkNotNullExpressionValue(collectionValues, "<get-values>(...)");
            for (byte[] keyBytes : collectionValues) {
                if (keyBytes != null && keyBytes.length != 0) {
                    Arrays.fill(keyBytes, (byte) 0);
                    byte b = keyBytes[0];
                }
            }
            ((LinkedHashMap) this.keyCache).clear();
            ((HashSet) this.verifiedKeys).clear();
            // Marked loaded so later calls skip the import; with storage null there is nothing to
            // import anyway.
            this.loaded = true;
        }
    }

    /**
     * True only for a 32-byte key whose computed fingerprint equals the given fingerprint after
     * lowercasing. Only the given fingerprint is lowercased; the computed one is compared as
     * returned.
     */
    public static boolean verifyKey(byte[] key, String fingerprint) {
        if (key.length != 32) {
            return false;
        }
        String computed = PeerIdentityCache.sha256Fingerprint(key);
        String lowerCase = fingerprint.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
        byte[] bytes = computed.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        byte[] bytes2 = lowerCase.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
        if (bytes.length != bytes2.length) {
            return false;
        }
        int length = bytes.length;
        int diff = 0;
        // Differences accumulate through XOR and OR over every byte instead of returning at the
        // first mismatch, so equal-length inputs always run the full loop.
        for (int i = 0; i < length; i++) {
            diff |= bytes[i] ^ bytes2[i];
        }
        return diff == 0;
    }
}
