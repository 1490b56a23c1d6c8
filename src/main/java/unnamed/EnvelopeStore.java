/*
 * Caches envelopes in memory, keyed by envelope ID hex, with optional write-through to a
 * Repository. Every public query takes lock, calls loadEntries and then reads or changes the map,
 * so the saved entries are parsed once before first use. loadEntries rebuilds CacheEntry2 values
 * from saved colon-separated strings, skips malformed or expired ones and deletes those keys from
 * the repository. put2 and remove2 update the map and the repository together. The constructor
 * sets nothing, so envelopes, call and lock must be assigned before any method runs.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class EnvelopeStore {
    /**
     * Cast to LinkedHashMap from envelope ID hex to CacheEntry2, so iteration follows insertion
     * order.
     */
    public Object envelopes;
    public boolean initialized;
    /**
     * Cast to ValueSupplier; its value is read as the current time for stamping and expiring
     * entries.
     */
    public Object call;
    public Object lock;
    /**
     * Optional Repository; when null, nothing is persisted and the first load simply marks the
     * cache initialized.
     */
    public Object store;

    public EnvelopeStore() {
    }

    /**
     * Returns null when no entry has that ID.
     */
    public CacheEntry2 getEntry(String envelopeIDHex) {
        synchronized(this.lock) {
            this.loadEntries();
            return (CacheEntry2)((LinkedHashMap)this.envelopes).get(envelopeIDHex);
        }
    }

    public ArrayList getEntriesForMessage(String messageID) {
        hT.s(messageID, "messageID");
        synchronized(this.lock) {
            this.loadEntries();
            ArrayList matches = new ArrayList();
            for(Object entry: ((LinkedHashMap)this.envelopes).values()) {
                if(hT.m(((CacheEntry2)entry).messageId, messageID)) {
                    matches.add(entry);
                }
            }

            return matches;
        }
    }

    public boolean containsEnvelope(String envelopeIDHex) {
        hT.s(envelopeIDHex, "envelopeIDHex");
        synchronized(this.lock) {
            this.loadEntries();
            return ((LinkedHashMap)this.envelopes).containsKey(envelopeIDHex);
        }
    }

    /**
     * Counts entries whose recipientFingerprint equals the argument; an int overflow goes to
     * ArgumentMap.throwCountOverflow instead of wrapping.
     */
    public int countByMessage(String rawAuthor) {
        synchronized(this.lock) {
            this.loadEntries();
            int count = 0;
            Iterable values = ((LinkedHashMap)this.envelopes).values();
            if(!(values instanceof Collection) || !((Collection)values).isEmpty()) {
                for(Object entry: values) {
                    if(hT.m(((CacheEntry2)entry).recipientFingerprint, rawAuthor) && ++count < 0) {
                        ArgumentMap.throwCountOverflow();
                        throw null;
                    }
                }
            }

            return count;
        }
    }

    /**
     * Not synchronized itself; every caller shown holds lock. If the repository returns null,
     * initialized stays false and the next call tries again.
     */
    public void loadEntries() {
        if(this.initialized) {
            return;
        }

        Repository store = (Repository)this.store;
        if(store == null) {
            this.initialized = true;
            return;
        }

        Map saved = store.loadEntries();
        if(saved == null) {
            return;
        }

        long now = ((Number)((ValueSupplier)this.call).get2()).longValue();
        ArrayList stale = new ArrayList();
        for(Object item: saved.entrySet()) {
            Map.Entry entry = (Map.Entry)item;
            String key = (String)entry.getKey();
            // A valid value has exactly five fields: hex bytes, a flag that is true only when
            // equal to "1", creation time, recipient fingerprint and message ID.
            List parts = StringUtil.split(((String)entry.getValue()), new String[]{":"}, 5, 2);
            CacheEntry2 parsed = null;
            if(parts.size() == 5) {
                // decode the hex-encoded first field
                String hex = (String)parts.get(0);
                byte[] bytes = null;
                // Odd-length or non-hex text leaves bytes null; for example "0a" gives high 0 and
                // low 10, so the byte is 10, while a non-hex digit gives -1 and rejects the whole
                // field.
                if(hex.length() % 2 == 0) {
                    bytes = new byte[hex.length() / 2];
                    for(int i = 0; i < bytes.length; ++i) {
                        int high = Character.digit(hex.charAt(i * 2), 16);
                        int low = Character.digit(hex.charAt(i * 2 + 1), 16);
                        if(high < 0 || low < 0) {
                            bytes = null;
                            break;
                        }

                        bytes[i] = (byte)(high << 4 | low);
                    }
                }

                // Only 16 decoded bytes (32 hex characters), a numeric time and a non-empty
                // message ID produce an entry.
                if(bytes != null && bytes.length == 16) {
                    Long createdAt = StringsKt.toLongOrNull(((String)parts.get(2)));
                    if(createdAt != null && ((CharSequence)parts.get(4)).length() != 0) {
                        parsed = new CacheEntry2(key, ((String)parts.get(4)), ((String)parts.get(3)), bytes, hT.m(parts.get(1), "1"), createdAt.longValue());
                    }
                }
            }

            // Entries whose age (now minus createdAt) is 792000000 or more, and unparseable ones,
            // are collected as stale; a key already in memory keeps its existing entry.
            if(parsed != null && now - parsed.createdAt < 792000000L) {
                if(!((LinkedHashMap)this.envelopes).containsKey(key)) {
                    ((LinkedHashMap)this.envelopes).put(key, parsed);
                }
            }
            else {
                stale.add(key);
            }
        }

        // Stale keys are removed from the repository in one batch once the loop ends.
        store = (Repository)this.store;
        if(store != null) {
            store.removeEntries(((List)stale));
        }

        this.initialized = true;
    }

    public boolean hasMessage(String messageID) {
        hT.s(messageID, "messageID");
        synchronized(this.lock) {
            this.loadEntries();
            boolean found = false;
            Iterable values = ((LinkedHashMap)this.envelopes).values();
            if(!(values instanceof Collection) || !((Collection)values).isEmpty()) {
                for(Object entry: values) {
                    if(hT.m(((CacheEntry2)entry).messageId, messageID)) {
                        found = true;
                        break;
                    }
                }
            }

            return found;
        }
    }

    public void put2(String envelopeIDHex, String messageID, String rawAuthor, byte[] fullEnvelopeData) {
        hT.s(envelopeIDHex, "envelopeIDHex");
        hT.s(messageID, "messageID");
        synchronized(this.lock) {
            this.loadEntries();
            // Copies the caller's array so that later changes to it do not alter the cached entry.
            byte[] copy = Arrays.copyOf(fullEnvelopeData, fullEnvelopeData.length);
            hT.r(copy, "copyOf(...)");
            long now = ((Number)((ValueSupplier)this.call).get2()).longValue();
            // New entries start with the flag false and are stamped with the current clock value;
            // an existing entry with the same ID is replaced.
            CacheEntry2 entry = new CacheEntry2(envelopeIDHex, messageID, rawAuthor, copy, false, now);
            ((LinkedHashMap)this.envelopes).put(envelopeIDHex, entry);
            Repository store = (Repository)this.store;
            if(store != null) {
                store.saveEntry(envelopeIDHex, entry.serialize());
            }
        }
    }

    public CacheEntry2 remove2(String envelopeIDHex) {
        hT.s(envelopeIDHex, "envelopeIDHex");
        synchronized(this.lock) {
            this.loadEntries();
            CacheEntry2 removed = (CacheEntry2)((LinkedHashMap)this.envelopes).remove(envelopeIDHex);
            // The repository is only touched when an entry actually existed.
            if(removed != null) {
                Repository store = (Repository)this.store;
                if(store != null) {
                    store.removeEntries(LazyItemSource.of(envelopeIDHex));
                }
            }

            return removed;
        }
    }
}
