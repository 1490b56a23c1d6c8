/*
 * Holds courier records keyed by envelope id string and delivery receipts keyed by hex envelope
 * id, both guarded by one lock, and writes or reads them as a versioned binary snapshot. store,
 * putReceipt and removeRecord add or drop entries and set dirty. prune drops records whose age
 * reaches the envelope lifetime or that fall outside FavoriteFilter's time window, and drops
 * receipts whose lifetime has run out. canSend persists the snapshot through the CourierStore when
 * dirty. Ages are kept as base minutes plus time elapsed since a stored monotonic stamp and a
 * stored wall-clock stamp, which lets restore carry them across restarts and reboots.
 */
package unnamed;

import android.os.SystemClock;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CourierStore2 {

    /**
     * Room limit applied by remainingQuota to records the predicate rejects, fixed at 400 by the
     * constructor.
     */
    public final int maxRecords;
    /**
     * Per-source quota for records the predicate rejects; remainingQuota halves it, with a minimum
     * of 1, for the source "unverified".
     */
    public final int maxUnverified;
    /**
     * Written by a non-forced prune and read by isExpired, where it makes the window check run as
     * if forced.
     */
    public volatile boolean overThreshold;
    /**
     * Receives each record's id string in remainingQuota, and a true result keeps that record out
     * of every quota count; it starts as IndexedLambda(29).
     */
    public volatile Function1 predicate;
    /**
     * Monitor used by every synchronized block here for records, receipts, dirty, cleared and
     * closed.
     */
    public final Object lock;
    /**
     * Maps envelope id string to CourierRecord; LinkedHashMap iteration follows insertion order,
     * which prune and serialize walk in.
     */
    public final LinkedHashMap records;
    /**
     * Maps receipt keys to ReceiptRecord, where a key is the lowercase hex of the envelope id or
     * that hex with the makeUniqueKey suffix for a second entry.
     */
    public final LinkedHashMap receipts;
    /**
     * Set on every change to either map; canSend clears it only after a save reports success.
     */
    public boolean dirty;
    /**
     * Switches remainingQuota from the flat 50-record limit to per-source quotas; close sets it.
     */
    public boolean cleared;
    /**
     * Once close sets this, store refuses, putReceipt does nothing and canSend returns false.
     */
    public boolean closed;
    /**
     * May be null, in which case canSend returns true without persisting anything.
     */
    public final CourierStore courier;
    public final CourierBridge clock;

    public CourierStore2(CourierStore courier, CourierBridge clock) {
        List favoriteTags = FavoriteFilter.FAVORITE_TAGS;
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.courier = courier;
        this.clock = clock;
        this.maxRecords = 400;
        this.maxUnverified = 100;
        this.lock = new Object();
        this.records = new LinkedHashMap();
        this.receipts = new LinkedHashMap();
        this.cleared = false;
        this.predicate = new IndexedLambda(29);
    }

    /**
     * Produces the second key form for a receipt base key; putReceipt removes both forms, and
     * addReceipt uses this form when the base key is already taken.
     */
    public static String makeUniqueKey(String baseKey) {
        return Strings2.appendSuffix(baseKey, "#2");
    }

    /**
     * Returns the removed record, or null if the id was absent; dirty is set only when something
     * was actually removed.
     */
    public final CourierRecord removeRecord(String idHex) {
        Intrinsics.checkNotNullParameter(idHex, "idHex");
        CourierRecord removed;
        synchronized (this.lock) {
            removed = (CourierRecord) this.records.remove(idHex);
            if (removed != null) {
                this.dirty = true;
            }
        }
        return removed;
    }

    /**
     * Returns REFUSED_QUOTA after close and ALREADY_HELD when the id is present, leaving that
     * record untouched. Otherwise it stores a new record with the given base minutes and the
     * current monotonic and wall stamps.
     */
    public final StoreResult store(LazyIdentity envelope, long baseMinutes, int flags) {
        StoreResult storeResult;
        synchronized (this.lock) {
            if (this.closed) {
                storeResult = StoreResult.REFUSED_QUOTA;
            } else if (this.records.containsKey(envelope.getIdString())) {
                storeResult = StoreResult.ALREADY_HELD;
            } else {
                String id = envelope.getIdString();
                this.clock.getClass();
                // Both stamps are kept so age can later come from the monotonic clock within one
                // boot, and from wall time after a reboot.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                this.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                this.records.put(id, new CourierRecord(envelope, baseMinutes, elapsedRealtime, currentTimeMillis, flags, ""));
                this.dirty = true;
                storeResult = StoreResult.STORED;
            }
        }
        return storeResult;
    }

    /**
     * Reads the layout serialize writes, adding entries to the current maps; a record with an id
     * already present is replaced. A version byte other than 1 throws IllegalArgumentException,
     * and a short buffer makes ByteBuffer throw. Each entry's base minutes plus the time passed
     * since its stored stamps becomes its new base, and its stamps are reset to now.
     */
    public final void restore(byte[] data) {
        long wallAtStore;
        ByteBuffer buf = ByteBuffer.wrap(data);
        if ((buf.get() & 0xFF) != 1) {
            throw new IllegalArgumentException("unsupported courier store version");
        }
        // This first holds the stored boot count, which is compared with the current one below.
        wallAtStore = buf.getInt();
        long storedElapsed = buf.getLong();
        // The snapshot-wide wall time is skipped; each entry carries its own wall stamp.
        buf.getLong();
        CourierBridge clock = this.clock;
        clock.getClass();
        long currentElapsed = SystemClock.elapsedRealtime();
        long currentWall = System.currentTimeMillis();
        int currentBootId = 0;
        try {
            // Falls back to 0 when the setting is missing or the lookup throws; serialize does the
            // same, so two failed lookups still compare equal.
            currentBootId = Settings.Global.getInt(clock.client.getContext().getContentResolver(), "boot_count", 0);
        } catch (Exception exc) {
        }
        // The monotonic clock is only comparable while the device has not rebooted.
        boolean sameBoot = ((long) wallAtStore) == ((long) currentBootId) && currentElapsed >= storedElapsed;

        // Counts are read as unsigned 16-bit values, and anything over 2048 records aborts the
        // whole restore.
        int recordCount = buf.getShort() & 0xFFFF;
        if (recordCount > 2048) {
            throw new IllegalArgumentException("too many courier records");
        }
        for (int index = 0; index < recordCount; index++) {
            int version = buf.getInt();
            long recordElapsed = buf.getLong();
            long recordWall = buf.getLong();
            int flags = buf.get() & 0xFF;
            int bytesLength = buf.getShort() & 0xFFFF;
            // An envelope longer than 449 bytes throws, which stops the rest of the restore.
            if (bytesLength > 449) {
                throw new IllegalArgumentException("oversized courier record");
            }
            byte[] envelopeBytes = new byte[bytesLength];
            buf.get(envelopeBytes);
            byte[] header = LazyIdentity.HEADER;
            LazyIdentity envelope = Closeables.parseEnvelope(envelopeBytes);
            // An entry whose envelope fails to parse or whose stored minutes are negative is
            // skipped, but its bytes were already read, so the stream stays aligned.
            if (envelope != null && version >= 0) {
                int baseMinutes = version;
                // Example: stored base 30, same boot, monotonic stamp 600,000 ms before now gives
                // 30 + 10 = 40 as the new base.
                wallAtStore = computeAge(baseMinutes, recordElapsed, recordWall, sameBoot);
                this.records.put(envelope.getIdString(), new CourierRecord(envelope, wallAtStore, currentElapsed, currentWall, flags, ""));
            }
        }

        int receiptCount = buf.getShort() & 0xFFFF;
        if (receiptCount > 4096) {
            throw new IllegalArgumentException("too many courier receipts");
        }
        // Each receipt takes 57 bytes: 16 id bytes, 16 hash bytes, an int base, two long stamps,
        // an int lifetime and a flag byte.
        for (int index = 0; index < receiptCount; index++) {
            byte[] envelopeID = new byte[16];
            buf.get(envelopeID);
            byte[] receiptBytes = new byte[16];
            buf.get(receiptBytes);
            long baseMinutes = buf.getInt();
            long storeElapsed = buf.getLong();
            long storeWall = buf.getLong();
            long lifetimeMinutes = buf.getInt();
            boolean sealed = (buf.get() & 1) != 0;
            // A negative base or a lifetime of zero or less skips the receipt after its bytes have
            // been read.
            if (baseMinutes < 0 || lifetimeMinutes <= 0) {
                continue;
            }
            wallAtStore = computeAge(baseMinutes, storeElapsed, storeWall, sameBoot);
            ReceiptRecord record = new ReceiptRecord(envelopeID, receiptBytes, sealed, wallAtStore, currentElapsed, currentWall, lifetimeMinutes, "");
            // addReceipt keeps a repeated base key under the suffixed key and drops a third
            // receipt with that key.
            addReceipt(record);
        }
    }

    /**
     * Returns null when the id is absent.
     */
    public final CourierRecord getRecord(String idHex) {
        Intrinsics.checkNotNullParameter(idHex, "idHex");
        synchronized (this.lock) {
            CourierRecord record = (CourierRecord) this.records.get(idHex);
            return record;
        }
    }

    /**
     * Records a sealed receipt for an envelope id and does nothing after close. An existing sealed
     * receipt under the plain key wins and leaves the maps unchanged; otherwise both key forms are
     * cleared before the new receipt goes in. Sealed receipts beyond 1024 are then trimmed.
     */
    public final void putReceipt(byte[] envelopeID, byte[] receiptBytes, long lifetimeMinutes) {
        Intrinsics.checkNotNullParameter(envelopeID, "envelopeID");
        synchronized (this.lock) {
            if (this.closed) {
                return;
            }
            // Builds the lowercase hex key, high nibble first, with masking that undoes sign
            // extension; bytes 0x0A and 0xFF give "0aff".
            StringBuilder hexBuilder = new StringBuilder(envelopeID.length * 2);
            for (byte b : envelopeID) {
                hexBuilder.append("0123456789abcdef".charAt(b >> 4 & 0xf));
                hexBuilder.append("0123456789abcdef".charAt(b & 0xf));
            }
            String key = hexBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(key, "toString(...)");
            ReceiptRecord existing = (ReceiptRecord) this.receipts.get(key);
            if (existing != null && existing.sealed) {
                return;
            }
            this.receipts.remove(key);
            this.receipts.remove(makeUniqueKey(key));

            // The stored receipt holds its own copies, so later changes to the caller's arrays do
            // not alter it.
            byte[] storedEnvelopeID = Arrays.copyOf(envelopeID, envelopeID.length);
            Intrinsics.checkNotNullExpressionValue(storedEnvelopeID, "copyOf(...)");
            byte[] storedReceiptBytes = Arrays.copyOf(receiptBytes, receiptBytes.length);
            Intrinsics.checkNotNullExpressionValue(storedReceiptBytes, "copyOf(...)");
            this.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            this.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // The receipt is sealed, with base 0 and current stamps, so its age counts from now;
            // its lifetime goes through MathUtils.atLeast with 1.
            ReceiptRecord record = new ReceiptRecord(
                storedEnvelopeID,
                storedReceiptBytes,
                true,
                0L,
                elapsedRealtime,
                currentTimeMillis,
                MathUtils.atLeast(lifetimeMinutes, 1L),
                ""
            );
            this.receipts.put(key, record);

            Collection values = this.receipts.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            Iterable receiptValues = values;
            Collection sealedReceipts = new ArrayList();
            for (Object element : receiptValues) {
                if (((ReceiptRecord) element).sealed) {
                    sealedReceipts.add(element);
                }
            }
            // Example: with 1030 sealed receipts, removeCount is 6. The receipts ListOps.take
            // returns for that count are removed by uniqueKey, and the list they come from follows
            // insertion order with the new receipt last.
            if (sealedReceipts.size() > 1024) {
                int removeCount = sealedReceipts.size() - 1024;
                List<ReceiptRecord> oldestReceipts = (List<ReceiptRecord>) ListOps.take((Iterable<? extends Object>) sealedReceipts, removeCount);
                for (ReceiptRecord receiptRecord : oldestReceipts) {
                    this.receipts.remove(receiptRecord.uniqueKey);
                }
            }
            this.dirty = true;
        }
    }

    public final boolean containsRecord(String idHex) {
        Intrinsics.checkNotNullParameter(idHex, "idHex");
        synchronized (this.lock) {
            boolean contains = this.records.containsKey(idHex);
            return contains;
        }
    }

    public final List listRecords() {
        synchronized (this.lock) {
            Collection values = this.records.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            return ListOps.toList((Iterable) values);
        }
    }

    /**
     * Removes expired records and receipts and returns the removed records. Without force it first
     * recomputes overThreshold, which isExpired then applies along with force. dirty is set only
     * if something was removed.
     */
    public final ArrayList prune(boolean force) {
        synchronized (this.lock) {
            if (!force) {
                CourierBridge clock = this.clock;
                clock.getClass();
                long currentWall = System.currentTimeMillis();
                Collection values = this.records.values();
                Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                Iterable recordValues = values;
                int expiredCount = 0;
                // An empty map skips the count, leaving expiredCount at 0 so overThreshold becomes
                // false.
                if (!(recordValues instanceof Collection) || !((Collection) recordValues).isEmpty()) {
                    Iterator iterator = recordValues.iterator();
                    while (iterator.hasNext()) {
                        CourierRecord record = (CourierRecord) iterator.next();
                        List favoriteTags = FavoriteFilter.FAVORITE_TAGS;
                        long age = elapsedMinutes(record.baseMinutes, record.elapsedAtStore);
                        LazyIdentity envelope = record.envelope;
                        // The envelope's version is used as its lifetime in hours, so age is
                        // compared with version * 60 minutes.
                        int lifetimeHours = envelope.version;
                        // Counts records that are still young but fall outside the time window.
                        if (age < lifetimeHours * 60L
                                && FavoriteFilter.checkWindow(envelope.timestamp, lifetimeHours, currentWall, false) != TimeWindow.WITHIN) {
                            expiredCount++;
                            // This guard fires only if the count wraps past Integer.MAX_VALUE.
                            if (expiredCount < 0) {
                                ArgumentMap.reportOverflow();
                                throw null;
                            }
                        }
                    }
                }
                // Example: 10 records with 6 of them young but outside the window give 12 > 10, so
                // overThreshold is true; with 3 records it stays false regardless of their state.
                this.overThreshold = this.records.size() >= 4 && expiredCount * 2 > this.records.size();
            }

            Collection values1 = this.records.values();
            Intrinsics.checkNotNullExpressionValue(values1, "<get-values>(...)");
            Iterable recordValues1 = values1;
            Collection expired = new ArrayList();
            // Matches are collected first and removed afterwards, because removing from the map
            // while iterating its values view throws ConcurrentModificationException.
            for (Object element : recordValues1) {
                CourierRecord record = (CourierRecord) element;
                Intrinsics.checkNotNull(record);
                if (isExpired(record, force)) {
                    expired.add(element);
                }
            }
            Iterable expiredRecords = (List) expired;
            for (Object element : expiredRecords) {
                CourierRecord record = (CourierRecord) element;
                // Removal uses the envelope id string, the same key store used to add the record.
                this.records.remove(record.envelope.getIdString());
            }

            Collection values2 = this.receipts.values();
            Intrinsics.checkNotNullExpressionValue(values2, "<get-values>(...)");
            Iterable receiptValues = values2;
            Collection expiredReceipts = new ArrayList();
            for (Object element : receiptValues) {
                ReceiptRecord record = (ReceiptRecord) element;
                Intrinsics.checkNotNull(record);
                if (isReceiptExpired(record)) {
                    expiredReceipts.add(element);
                }
            }
            Iterable expiredReceiptRecords = (List) expiredReceipts;
            for (Object element : expiredReceiptRecords) {
                ReceiptRecord record = (ReceiptRecord) element;
                // Receipts are removed by uniqueKey, which addReceipt sets to the key each one was
                // stored under.
                this.receipts.remove(record.uniqueKey);
            }
            if (!((List) expiredRecords).isEmpty() || !((List) expiredReceiptRecords).isEmpty()) {
                this.dirty = true;
            }
            // The cast holds because expired was built as an ArrayList.
            return (ArrayList) expiredRecords;
        }
    }

    /**
     * Adds the whole minutes elapsed on the monotonic clock since storedMonotonic to baseMinutes,
     * counting a negative difference as zero; base 5 with 150,000 ms elapsed gives 7.
     */
    public final long elapsedMinutes(long baseMinutes, long storedMonotonic) {
        this.clock.getClass();
        long delta = SystemClock.elapsedRealtime() - storedMonotonic;
        long minutes = delta > 0 ? delta / 60000 : 0;
        return baseMinutes + minutes;
    }

    /**
     * Computes the same value as elapsedMinutes, but under the lock.
     */
    public final long ageMinutes(CourierRecord record) {
        Intrinsics.checkNotNullParameter(record, "record");
        synchronized (this.lock) {
            return elapsedMinutes(record.baseMinutes, record.elapsedAtStore);
        }
    }

    /**
     * Goes negative once the record is past its lifetime; version 2 with age 130 gives 120 - 130 =
     * -10.
     */
    public final long remainingMinutes(CourierRecord record) {
        Intrinsics.checkNotNullParameter(record, "record");
        return (record.envelope.version * 60L) - ageMinutes(record);
    }

    /**
     * Uses the monotonic clock when sameBoot is true and wall time otherwise, then adds the whole
     * minutes elapsed to baseMinutes, counting a backward clock as zero.
     */
    public final long computeAge(long baseMinutes, long storedElapsed, long storedWall, boolean sameBoot) {
        CourierBridge clock = this.clock;
        long delta;
        if (sameBoot) {
            clock.getClass();
            delta = SystemClock.elapsedRealtime() - storedElapsed;
        } else {
            clock.getClass();
            delta = System.currentTimeMillis() - storedWall;
        }
        long minutes = delta > 0 ? delta / 60000 : 0;
        return baseMinutes + minutes;
    }

    /**
     * Returns false after close and true with no CourierStore; otherwise cleared must be set. When
     * dirty, it saves the serialized snapshot and returns true, clearing dirty, only if the save
     * reports success. A thrown exception counts as failure and leaves dirty set.
     */
    public final boolean canSend() {
        synchronized (this.lock) {
            if (this.closed) return false;
            if (this.courier == null) return true;
            if (!this.cleared) return false;
            if (!this.dirty) return true;

            CourierStore store = this.courier;
            boolean saved = false;
            try {
                saved = store.saveStore(serialize());
            } catch (Exception exc) {
                saved = false;
            }
            if (saved) {
                this.dirty = false;
                return true;
            }
            return false;
        }
    }

    /**
     * Until cleared is set, the quota is 50 minus the record count, floored at 0. After that, only
     * predicate-rejected records count: the source limit minus records of that source, capped by
     * the room under maxRecords while that room is positive. Example: "unverified" gives 50; 20
     * such records leave 30; with 390 counted records, min(30, 10) = 10.
     */
    public final int remainingQuota(String envelopeType) {
        synchronized (this.lock) {
            if (!this.cleared) {
                int available = 50 - this.records.size();
                if (available < 0) available = 0;
                return available;
            }

            Collection values = this.records.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            Iterable recordValues = values;
            // Records accepted by the predicate are not counted against the quota.
            Collection sameTypeRecords = new ArrayList();
            for (Object element : recordValues) {
                CourierRecord record = (CourierRecord) element;
                boolean isFavorite = (Boolean) this.predicate.invoke(record.envelope.getIdString());
                if (!isFavorite) {
                    sameTypeRecords.add(element);
                }
            }
            Iterable unverifiedRecords = (List) sameTypeRecords;

            int maxType = this.maxUnverified;
            // envelopeType must not be null, because equals is called on it.
            if (envelopeType.equals("unverified")) {
                maxType /= 2;
                if (maxType < 1) {
                    maxType = 1;
                }
            }

            int typeCount = 0;
            Iterator iterator8 = unverifiedRecords.iterator();
            while (iterator8.hasNext()) {
                Object element = iterator8.next();
                CourierRecord record = (CourierRecord) element;
                if (record.source.equals(envelopeType)) {
                    typeCount++;
                    if (typeCount < 0) {
                        ArgumentMap.reportOverflow();
                        throw null;
                    }
                }
            }

            int remaining = maxType - typeCount;
            if (remaining <= 0) return 0;
            int size = sameTypeRecords.size();
            if (size < this.maxRecords) return Math.min(remaining, this.maxRecords - size);
            return remaining;
        }
    }

    /**
     * Empties both maps, sets closed and cleared, and resets dirty.
     */
    public final void close() {
        synchronized (this.lock) {
            this.closed = true;
            this.records.clear();
            this.receipts.clear();
            this.dirty = false;
            this.cleared = true;
        }
    }

    /**
     * A record expires once its age reaches version hours, or when checkWindow reports anything
     * but WITHIN for its timestamp. The last argument is true when forced or when prune found
     * overThreshold. ageMinutes re-enters the lock, which is allowed because Java monitors are
     * reentrant.
     */
    public final boolean isExpired(CourierRecord record, boolean forceRefresh) {
        List list = FavoriteFilter.FAVORITE_TAGS;
        long age = ageMinutes(record);
        LazyIdentity lazyIdentity = record.envelope;
        int lifetimeHours = lazyIdentity.version;
        if (age >= lifetimeHours * 60L) {
            return true;
        }
        long timestamp = lazyIdentity.timestamp;
        this.clock.getClass();
        long localTime = System.currentTimeMillis();
        return FavoriteFilter.checkWindow(timestamp, lifetimeHours, localTime, forceRefresh || this.overThreshold) != TimeWindow.WITHIN;
    }

    /**
     * A receipt expires when base plus monotonic minutes reach its lifetime; lifetime 60, base 0
     * and a stamp 3,600,000 ms ago give 60 >= 60.
     */
    public final boolean isReceiptExpired(ReceiptRecord record) {
        return elapsedMinutes(record.baseMinutes, record.elapsedAtStore) >= record.lifetimeMinutes;
    }

    /**
     * Stores the receipt under the base key, or under the suffixed key when the base key is taken,
     * and drops it if both are taken. The chosen key goes into uniqueKey so prune and trimming can
     * remove it later.
     */
    public final void addReceipt(ReceiptRecord receipt) {
        String baseKey = receipt.baseKey;
        String key = baseKey;
        if (this.receipts.containsKey(baseKey)) {
            key = makeUniqueKey(baseKey);
        }
        if (this.receipts.containsKey(key)) return;
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        receipt.uniqueKey = key;
        this.receipts.put(key, receipt);
    }

    /**
     * Writes version byte 1, the boot count, monotonic and wall time, then record and receipt
     * counts as shorts, each followed by its entries, which is the layout restore reads. Lists
     * come from ListOps.take with 2048 and 4096, the same limits restore enforces.
     */
    public final byte[] serialize() throws IOException {
        synchronized (this.lock) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

            this.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();

            dataOutputStream.writeByte(1);
            CourierBridge clock = this.clock;
            clock.getClass();
            int bootCount = 0;
            try {
                bootCount = Settings.Global.getInt(clock.client.getContext().getContentResolver(), "boot_count", 0);
            } catch (Exception exc) {
            }
            dataOutputStream.writeInt(bootCount);
            dataOutputStream.writeLong(elapsedRealtime);
            this.clock.getClass();
            dataOutputStream.writeLong(System.currentTimeMillis());

            Collection values = this.records.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            List records = ListOps.take((Iterable<? extends Object>) values, 2048);
            dataOutputStream.writeShort(records.size());

            Iterator iterator = records.iterator();
            while (iterator.hasNext()) {
                CourierRecord record = (CourierRecord) iterator.next();

                // The stored base minutes are written, not the current age; restore adds the time
                // elapsed since the stamps written next. A negative base is clamped to 0.
                int ageMinutes = (int) MathUtils.clampLong(record.baseMinutes, 0L, 2147483647L);
                dataOutputStream.writeInt(ageMinutes);
                dataOutputStream.writeLong(record.elapsedAtStore);
                dataOutputStream.writeLong(record.wallAtStore);
                dataOutputStream.writeByte(MathUtils.clampInt(record.hops, 0, 255));
                // The length goes out as a short; restore reads it unsigned and rejects anything
                // over 449.
                dataOutputStream.writeShort(record.envelope.bytes.length);
                dataOutputStream.write(record.envelope.bytes);
            }

            Collection receiptValues = this.receipts.values();
            Intrinsics.checkNotNullExpressionValue(receiptValues, "<get-values>(...)");
            List receipts = ListOps.take((Iterable<? extends Object>) receiptValues, 4096);
            dataOutputStream.writeShort(receipts.size());

            Iterator iterator2 = receipts.iterator();
            while (iterator2.hasNext()) {
                Object element = iterator2.next();
                Intrinsics.checkNotNullExpressionValue(element, "next(...)");
                ReceiptRecord receipt = (ReceiptRecord) element;
                // restore reads exactly 16 bytes for each of these fields, so envelopeId and hash
                // must both be 16 bytes long.
                dataOutputStream.write(receipt.envelopeId);
                dataOutputStream.write(receipt.hash);

                int baseMinutes = (int) MathUtils.clampLong(receipt.baseMinutes, 0L, 2147483647L);
                dataOutputStream.writeInt(baseMinutes);
                dataOutputStream.writeLong(receipt.elapsedAtStore);
                dataOutputStream.writeLong(receipt.wallAtStore);

                int lifetimeMinutes = (int) MathUtils.clampLong(receipt.lifetimeMinutes, 0L, 2147483647L);
                dataOutputStream.writeInt(lifetimeMinutes);
                // restore reads back only the low bit of this byte.
                dataOutputStream.writeByte(receipt.sealed ? 1 : 0);
            }

            dataOutputStream.flush();
            byte[] result = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(result, "synchronized(...)");
            return result;
        }
    }
}
