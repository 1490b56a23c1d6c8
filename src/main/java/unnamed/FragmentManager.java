/*
 * Splits outgoing packets into fragment packets, tracks them for acknowledgement, and rebuilds
 * incoming fragment sets into the original packet. An outgoing packet whose encoding is over 512
 * bytes is cut into 469-byte chunks under one random fragment ID; unicast sets are kept in
 * outgoingTransfers, and broadcast sets are handed to a retransmission job. Incoming chunks are
 * buffered per set ID under `lock`, with bounds per sender and in total, and the byte counters are
 * kept in step by removeFragmentSet. ACKs are encrypted through the transport's Noise service, or
 * queued per peer when no ciphertext comes back and replayed later by flushPendingAcks. The
 * constructor starts two background jobs, and ensureJobsRunning restarts them if the scope has
 * ended.
 */
package unnamed;

import com.torrara.noghteha.model.FragmentPayload;
import com.torrara.noghteha.model.RoutedPacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class FragmentManager {
    /**
     * Stays null until set from outside; sendAck silently does nothing until then, and eviction
     * only reports delivery failure when it is set.
     */
    public RssiMonitor transport;
    /**
     * Source of the random padding that fills each ACK payload out to 64 bytes.
     */
    public final SecureRandom random = new SecureRandom();
    /**
     * Incoming chunks keyed by set ID (hex of the fragment ID), then by fragment index; a set is
     * complete when its inner map holds `total` entries.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<Integer, byte[]>> fragmentsBySetId = new ConcurrentHashMap<>();
    /**
     * Per incoming set: sending peer, last-touch time and expected fragment count; later fragments
     * must match sender and count or are dropped.
     */
    public final ConcurrentHashMap<String, FragmentSetInfo> fragmentSets = new ConcurrentHashMap<>();
    /**
     * Total chunk bytes buffered across all incoming sets; grows only the first time an index is
     * stored and shrinks when a set is removed.
     */
    public final AtomicLong bufferedBytes = new AtomicLong(0L);
    /**
     * Guards the compound updates to the incoming-set maps; it is reentrant, so
     * evictOldestFromSender can take it again through removeFragmentSetLocked while handleFragment
     * already holds it.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Set IDs each sender has in progress; used for the 20-per-sender cap, and an entry is removed
     * once its set becomes empty.
     */
    public final ConcurrentHashMap<String, Set<String>> setIdsBySender = new ConcurrentHashMap<>();
    /**
     * Per-sender share of bufferedBytes; an entry is removed when it falls to zero.
     */
    public final ConcurrentHashMap<String, AtomicLong> bufferedBytesBySender = new ConcurrentHashMap<>();
    // When each sender last delivered a fragment; the cache cleaner drops the byte counters of
    // senders idle for 10 minutes.
    public final ConcurrentHashMap<String, Long> lastActivityBySender = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Set<String>> peerIndex = new ConcurrentHashMap<>();
    /**
     * Incoming set IDs from least to most recently touched, so index 0 is the first eviction
     * candidate; multi-step edits synchronize on the list itself.
     */
    public final List<String> fragmentSetOrder = Collections.synchronizedList(new ArrayList<>());
    /**
     * Outgoing unicast transfers: set ID to fragment index to a Fragment holding the packet,
     * recipient, last send time, attempt count and retry delay.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<Integer, Fragment>> outgoingTransfers = new ConcurrentHashMap<>();
    /**
     * Per outgoing set, the indices already acknowledged; its size counts as delivered when a
     * transfer is evicted.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap.KeySetView<Integer, Boolean>> outgoingAckKeys = new ConcurrentHashMap<>();
    /**
     * ACKs that could not be encrypted, keyed by the hex used to select the Noise session, each
     * list capped at 500 and all lists together at 5000.
     */
    public final ConcurrentHashMap<String, List<PendingAck>> pendingAcks = new ConcurrentHashMap<>();
    /**
     * Completed incoming set IDs with the time they completed; handleFragment ignores fragments
     * for these, and markRecentKey keeps at most 200.
     */
    public final ConcurrentHashMap<String, Long> recentKeys = new ConcurrentHashMap<>();
    /**
     * Time of the last ACK sent for each "peer#index" key, used by sendAckThrottled; holds up to
     * 512 keys.
     */
    public final LruCache dedupeCache = new LruCache(512, null);
    /**
     * Outgoing set ID to the local sender peer ID, present only when createFragments was given
     * one; used to record failure statistics on eviction.
     */
    public final ConcurrentHashMap<String, String> setSenders = new ConcurrentHashMap<>();
    public CoroutineScope scope;
    public final Object scopeLock;
    /**
     * Handles of the two background jobs; a new one is launched only when the stored job is null
     * or no longer active.
     */
    public Job maintenanceJob;
    public Job retryJob;

    public FragmentManager() {
        CoroutineDispatcher defaultDispatcher = ky.f;
        this.scope = Logger.createScope(defaultDispatcher, defaultDispatcher);
        this.scopeLock = new Object();
        // The scope must already be assigned here, because both jobs are launched in it
        // immediately.
        startMaintenanceJob();
        startRetryJob();
    }

    /**
     * Parse up to 8 hex byte pairs of a peer ID into an 8-byte array; pairs that are not valid hex stay zero.
     */
    public static byte[] peerIdToBytes(String peerID) {
        byte[] result = new byte[8];
        for (int i = 0; i < 8; i++) {
            result[i] = 0;
        }
        String remaining = peerID;
        // Reads two characters at a time, stopping after 8 bytes or when fewer than 2 characters
        // remain. For example "a1zz3" gives a1, 00, 00..., because "zz" does not parse and the
        // lone "3" is never read.
        for (int i = 0; remaining.length() >= 2 && i < 8; i++) {
            String hexPair = remaining.substring(0, 2);
            Integer parsed = StringsKt.toIntOrNull(hexPair, 16);
            Byte value;
            if (parsed != null) {
                value = (byte) parsed.intValue();
            } else {
                value = null;
            }
            if (value != null) {
                result[i] = value;
            }
            remaining = remaining.substring(2);
        }
        return result;
    }

    /**
     * Create fragments from large packet
     */
    public final List createFragments(ProtocolPacket packet, String senderPeerID) {
        // Read before the try so the catch block can still report the type and payload size.
        byte[] payloadFragments = packet.payload;
        byte packetType = packet.type;

        try {
            {
                String hexString = "Creating fragments for packet type " + ContactStore.typeName(packetType) + ", payload: " + payloadFragments.length + " bytes";
                Intrinsics.checkNotNullParameter(hexString, "message");
            }

            // Encode the packet to get the bytes to fragment
            byte[] fragmentData = ProtocolPacket.encode(packet, false);
            // An unencodable packet produces no fragments at all.
            if (fragmentData == null) {
                return EmptyList.INSTANCE;
            }
            
            {
                String hexString = "Encoded to " + fragmentData.length + " bytes";
                Intrinsics.checkNotNullParameter(hexString, "message");
            }

            int chunkSize = 469; // 469 bytes max per fragment

            // Small packets come back unchanged as a one-element list and are not registered for
            // ACK tracking.
            if (fragmentData.length <= 512) {
                // Packet fits in a single fragment - no fragmentation needed
                return LazyItemSource.singletonListOf(packet);
            }

            ArrayList<ProtocolPacket> fragments = new ArrayList<>();
            // All fragments of this packet share this ID; its hex form is the set ID used by
            // trackOutgoing and by the receiver's fragmentsBySetId.
            byte[] fragmentID = FragmentPayload.Companion.generateFragmentID();

            // Split the encoded data into chunks
            int dataSize = fragmentData.length;
            List<byte[]> chunks = new ArrayList<>();
            // Consecutive slices with only the last one short: a 1200-byte encoding gives chunks
            // of 469, 469 and 262 bytes, so total is 3 with indices 0 to 2.
            for (int i = 0; i < dataSize; i += chunkSize) {
                int end = Math.min(i + chunkSize, dataSize);
                chunks.add(Arrays.copyOfRange(fragmentData, i, end));
            }

            {
                String hexString = "Creating " + chunks.size() + " fragments for " + fragmentData.length + " byte packet (iOS compatible)";
                Intrinsics.checkNotNullParameter(hexString, "message");
            }

            // Create fragment packets
            for (int index = 0; index < chunks.size(); index++) {
                byte[] chunk = chunks.get(index);

                // Create fragment payload using FragmentPayload implementation
                FragmentPayload fragmentPayload = new FragmentPayload(
                    fragmentID,
                    index,
                    chunks.size(),
                    packet.type,
                    chunk,
                    null
                );

                // Each fragment copies the sender, recipient, timestamp and TTL of the original
                // packet and carries the encoded FragmentPayload as its payload.
                ProtocolPacket fragmentPacket = new ProtocolPacket(
                    (byte) 0,
                    (byte) 32,
                    packet.senderID,
                    packet.recipientID,
                    packet.timestamp,
                    fragmentPayload.encode(),
                    packet.ttl,
                    1
                );

                fragments.add(fragmentPacket);
            }

            {
                String hexString = "Created " + fragments.size() + " fragments successfully";
                Intrinsics.checkNotNullParameter(hexString, "message");
            }

            // Register these outgoing fragments for ACK tracking
            String fragmentSetId = LazyItemSource.toHex(fragmentID);
            // With no sender ID, the transfer is still tracked, but its eviction records no
            // failure statistics.
            if (senderPeerID != null) {
                setSenders.put(fragmentSetId, senderPeerID);
            }
            // Registration happens only after every fragment has been built, so a failure part-way
            // through leaves nothing tracked.
            this.trackOutgoing(fragmentSetId, fragments, packet.recipientID);

            return fragments;

        } catch (Exception exception) {
            String error = "Fragment creation failed: " + exception.getMessage();
            Intrinsics.checkNotNullParameter(error, "message");

            String debugInfo = Logger.joinParts("Packet type: ", ContactStore.typeName(packetType), ", payload: ", payloadFragments.length, " bytes");
            Intrinsics.checkNotNullParameter(debugInfo, "message");

            return EmptyList.INSTANCE;
        }
    }

    /**
     * Handle one incoming fragment: its chunk is stored under the fragment set's ID, and once every
     * part of the set is in, the chunks are joined and decoded back into the original packet.
     * Returns that packet, or null while the set is incomplete, for a repeat of a finished set, or
     * for a malformed fragment. Sets are bounded per sender and in all (oldest evicted first).
     */
    public final ProtocolPacket handleFragment(ProtocolPacket packet) {
        // Fragments whose payload does not decode are dropped before any state is touched.
        FragmentPayload fragment = FragmentPayload.Companion.decode(packet.payload);
        if (fragment == null) {
            return null;
        }
        int total = fragment.getTotal();
        int index = fragment.getIndex();
        // Index and total are checked before any allocation, so total is between 1 and 10,000 and
        // every index lies in [0, total).
        if (total <= 0 || total > MAX_FRAGMENTS_PER_SET || index < 0 || index >= total) {
            Intrinsics.checkNotNullParameter("Dropping fragment with index " + index + " of " + total, "message");
            return null;
        }
        String fragmentSetId = LazyItemSource.toHex(fragment.getFragmentID());
        String sender = HexUtils.encodeHex(packet.senderID);
        // A set that was completed a moment ago is not started again by late repeats.
        if (this.recentKeys.containsKey(fragmentSetId)) {
            return null;
        }
        long now = System.currentTimeMillis();
        byte[] joined;
        Lock lock = this.lock;
        lock.lock();
        try {
            FragmentSetInfo info = this.fragmentSets.get(fragmentSetId);
            // A first fragment opens a new set, and room is made first: the sender's oldest sets
            // are evicted down to below 20, then any sets down to below 128.
            if (info == null) {
                Set<String> senderSets = this.setIdsBySender.computeIfAbsent(sender, key -> ConcurrentHashMap.newKeySet());
                while (senderSets.size() >= MAX_SETS_PER_SENDER) {
                    int before = senderSets.size();
                    this.evictOldestFromSender(sender);
                    // Stops when an eviction did not shrink the sender's set, for example when an
                    // ID there has no matching fragmentSets entry, so this loop cannot spin
                    // forever.
                    if (senderSets.size() >= before) {
                        break;
                    }
                }
                while (this.fragmentSets.size() >= MAX_FRAGMENT_SETS && this.evictAnyFragmentSet()) {
                }
                this.fragmentSets.put(fragmentSetId, new FragmentSetInfo(sender, now, total));
                // evictOldestFromSender may have dropped the sender's (emptied) set of IDs.
                this.setIdsBySender.computeIfAbsent(sender, key -> ConcurrentHashMap.newKeySet()).add(fragmentSetId);
                this.fragmentSetOrder.add(fragmentSetId);
            } else if (!info.sender.equals(sender) || info.expectedCount != total) {
                Intrinsics.checkNotNullParameter("Dropping fragment that does not match its set " + fragmentSetId, "message");
                return null;
            } else {
                // Refreshes the last-touch time used by evictOldestFromSender and moves the set to
                // the tail of fragmentSetOrder.
                this.fragmentSets.put(fragmentSetId, new FragmentSetInfo(sender, now, total));
                this.touchFragmentSet(fragmentSetId);
            }
            ConcurrentHashMap<Integer, byte[]> parts = this.fragmentsBySetId.computeIfAbsent(fragmentSetId, key -> new ConcurrentHashMap<>());
            byte[] data = fragment.getData();
            // A repeated index keeps the first chunk, and its bytes are counted only once.
            if (parts.putIfAbsent(index, data) == null) {
                this.bufferedBytes.addAndGet(data.length);
                this.bufferedBytesBySender.computeIfAbsent(sender, key -> new AtomicLong(0L)).addAndGet(data.length);
            }
            this.lastActivityBySender.put(sender, now);
            // Because every index is in [0, total) and repeats are not stored, size == total means
            // every index 0..total-1 is present, so the lookups below never return null.
            if (parts.size() < total) {
                return null;
            }
            int size = 0;
            for (byte[] part : parts.values()) {
                size += part.length;
            }
            joined = new byte[size];
            int offset = 0;
            // Chunks are joined in index order, not map order: parts 0 (469 bytes), 1 (469) and 2
            // (262) rebuild a 1200-byte array.
            for (int i = 0; i < total; i++) {
                byte[] part = parts.get(i);
                System.arraycopy(part, 0, joined, offset, part.length);
                offset += part.length;
            }
            // The set is removed and marked recent before the lock is released, so a repeat that
            // arrives concurrently finds it in recentKeys and cannot start it again.
            this.removeFragmentSet(fragmentSetId);
            this.markRecentKey(fragmentSetId);
        } finally {
            lock.unlock();
        }
        // Decoding happens outside the lock; if it fails the caller gets null, and the set is
        // already gone and marked recent.
        ProtocolPacket original = ProtocolPacket.fromBinaryData(joined);
        if (original == null) {
            Intrinsics.checkNotNullParameter("Reassembled fragment set " + fragmentSetId + " does not decode", "message");
        }
        return original;
    }

    // Bounds on incoming fragment sets
    public static final int MAX_FRAGMENTS_PER_SET = 10_000;
    /**
     * Cap on sets one sender may have open at once.
     */
    public static final int MAX_SETS_PER_SENDER = 20;
    /**
     * Cap on open incoming sets across all senders.
     */
    public static final int MAX_FRAGMENT_SETS = 128;

    /**
     * Evict oldest fragment set from a specific sender
     */
    public final void evictOldestFromSender(String senderID) {
        // Scans every open set to collect the sender's, then keeps the one with the smallest
        // last-touch time; when times are equal the first one found wins.
        LinkedHashMap senderFragments = new LinkedHashMap();
        for (Map.Entry entry : this.fragmentSets.entrySet()) {
            if (((FragmentSetInfo) entry.getValue()).sender.equals(senderID)) {
                senderFragments.put(entry.getKey(), entry.getValue());
            }
        }

        Map.Entry oldest = null;
        Iterator it = senderFragments.entrySet().iterator();
        if (it.hasNext()) {
            oldest = (Map.Entry) it.next();
            if (it.hasNext()) {
                long minTime = ((FragmentSetInfo) oldest.getValue()).timestamp;
                do {
                    Object next = it.next();
                    long nextLastUsed = ((FragmentSetInfo) ((Map.Entry) next).getValue()).timestamp;
                    if (minTime > nextLastUsed) {
                        oldest = (Map.Entry) next;
                        minTime = nextLastUsed;
                    }
                } while (it.hasNext());
            }
        }

        Map.Entry oldestEntry = oldest;
        String oldestSetId = oldestEntry != null ? (String) oldestEntry.getKey() : null;

        if (oldestSetId != null) {
            Logger.checkJoined("SECURITY: DoS protection: Evicting oldest fragment set from sender ",
                StringUtil.abbreviate(8, senderID), ": ", oldestSetId, "message");
            // Goes through the locked variant; the lock is reentrant, so this also works when
            // handleFragment is the caller.
            this.removeFragmentSetLocked(oldestSetId);
        }
    }

    /**
     * Evict any oldest fragment set (global LRU)
     */
    public final boolean evictAnyFragmentSet() {
        Object syncObj = this.fragmentSetOrder;
        Intrinsics.checkNotNullExpressionValue(syncObj, "fragmentSetOrder");

        String lruSetId;
        // The head of the order list is removed under the list's monitor, so two evictors cannot
        // both take the same ID.
        synchronized(syncObj) {
            Collection collection = this.fragmentSetOrder;
            Intrinsics.checkNotNullExpressionValue(collection, "fragmentSetOrder");
            lruSetId = collection.isEmpty() ? null : (String)this.fragmentSetOrder.remove(0);
        }

        if (lruSetId != null) {
            String msg = "SECURITY: DoS protection: LRU evicting oldest fragment set: " + lruSetId;
            Intrinsics.checkNotNullParameter(msg, "message");
            // removeFragmentSet also tries to remove the ID from the order list, which does
            // nothing here because it was already taken out.
            this.removeFragmentSet(lruSetId);
            return true;
        } else {
            // Fallback when the order list is empty but sets may still exist: evict the set with
            // the smallest last-touch time.
            Map.Entry oldest = null;
            Iterator it = this.fragmentSets.entrySet().iterator();
            if (it.hasNext()) {
                oldest = (Map.Entry) it.next();
                if (it.hasNext()) {
                    long minTime = ((FragmentSetInfo) oldest.getValue()).timestamp;
                    do {
                        Object next = it.next();
                        long nextLastUsed = ((FragmentSetInfo) ((Map.Entry) next).getValue()).timestamp;
                        if (minTime > nextLastUsed) {
                            oldest = (Map.Entry) next;
                            minTime = nextLastUsed;
                        }
                    } while (it.hasNext());
                }
            }

            Map.Entry oldestEntry = oldest;
            String oldestSetId = oldestEntry != null ? (String) oldestEntry.getKey() : null;
            if (oldestSetId != null) {
                String msg = "SECURITY: DoS protection: Timestamp evicting oldest fragment set: " + oldestSetId;
                Intrinsics.checkNotNullParameter(msg, "message");
                this.removeFragmentSet(oldestSetId);
                return true;
            } else {
                // Nothing was open, so callers looping on this method stop.
                return false;
            }
        }
    }

    /**
     * Flush all pending ACKs for a specific peer
     */
    public final void flushPendingAcks(String peerID) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");

        // Starts as an empty list, so a peer with no queued ACKs sends nothing; the
        // computeIfPresent call below fills it with that peer's queued list.
        ResultHolder pendingList = new ResultHolder();
        pendingList.value = EmptyList.INSTANCE;

        SwitchFunction2 drainFunction = new SwitchFunction2(0, pendingList);
        this.pendingAcks.computeIfPresent(peerID, new BiComputeFunction(6, drainFunction));

        List pendingList2 = (List)pendingList.value;
        if (!pendingList2.isEmpty()) {
            String msg = "Flushing " + pendingList2.size() + " pending ACKs for peer " + StringUtil.abbreviate(8, peerID) + "...";
            Intrinsics.checkNotNullParameter(msg, "message");

            int sent = 0;
            for (Object element : pendingList2) {
                PendingAck ack = (PendingAck)element;

                String recipient = ack.recipient;
                byte[] ackBytes = ack.bytes;
                // Each ACK goes back through sendAck, which queues it again if encryption still
                // returns nothing; `sent` counts attempts, not confirmed sends.
                this.sendAck(recipient, ack.index, ackBytes);
                sent++;
            }

            Strings2.logMessage(Logger.concatParts("Flushed ", sent, "/", pendingList2.size(), " pending ACKs for peer "),
                StringUtil.abbreviate(8, peerID), "message");
        }
    }

    /**
     * Record a key with the current time, keeping at most the 200 newest entries
     */
    public final void markRecentKey(String key) {
        ConcurrentHashMap map = this.recentKeys;
        map.put(key, System.currentTimeMillis());
        // Only the overflow is trimmed: entries are sorted with SortingComparator and the first
        // size-200 are removed, so with 203 entries 3 are dropped.
        if (map.size() > 200) {
            int toDrop = map.size() - 200;
            Set entries = map.entrySet();
            Intrinsics.checkNotNullExpressionValue(entries, "<get-entries>(...)");
            List oldest = ListOps.takeFirst(ListOps.sortedBy((Iterable)entries, new SortingComparator(15)), toDrop);

            for (Object element : oldest) {
                map.remove(((Map.Entry)element).getKey());
            }
        }
    }

    /**
     * Migrate outgoing fragments and pending ACKs from an old peer ID to a new one
     */
    public final void migratePeer(String oldPeerID, String newPeerID) {
        Intrinsics.checkNotNullParameter(oldPeerID, "oldPeerID");
        Intrinsics.checkNotNullParameter(newPeerID, "newPeerID");

        // Outgoing recipients are stored as 8-byte arrays, so both IDs are turned into that form
        // before comparing.
        byte[] oldPrefix = peerIdToBytes(oldPeerID);
        byte[] newPrefix = peerIdToBytes(newPeerID);
        int migrated = 0;

        for(Map.Entry transferEntry : this.outgoingTransfers.entrySet()) {
            ConcurrentHashMap fragments = (ConcurrentHashMap)transferEntry.getValue();

            for(Object fragObj : fragments.entrySet()) {
                Map.Entry fragEntry = (Map.Entry) fragObj;
                int index = ((Number)fragEntry.getKey()).intValue();
                Fragment fragment = (Fragment)fragEntry.getValue();
                byte[] recipient = fragment.recipient;
                // Only fragments addressed to the old ID are changed; each is replaced by a copy
                // with the new recipient, keeping its index, timing, attempts and creation time,
                // so retry state carries over.
                if (recipient != null && Arrays.equals(recipient, oldPrefix)) {
                    Integer index2 = index;
                    long lastSent2 = fragment.lastSent;
                    int attempts2 = fragment.attempts;
                    long delay2 = fragment.retryDelay;
                    ProtocolPacket packet2 = fragment.packet;
                    Intrinsics.checkNotNullParameter(packet2, "packet");
                    Fragment updated = new Fragment(packet2, fragment.index, fragment.total, newPrefix, lastSent2, attempts2, delay2, fragment.created);
                    fragments.put(index2, updated);
                    migrated++;
                }
            }
        }

        if (migrated > 0) {
            String oldShort = StringUtil.abbreviate(8, oldPeerID);
            String newShort = StringUtil.abbreviate(8, newPeerID);
            Logger.checkAppended(new StringBuilder("Migrated ").append(migrated).append(" outgoing fragments from ").append(oldShort)
                .append("... to "), newShort, "...", "message");
        }

        // Removing the old entry first means new ACKs queued for the old ID during the move start
        // a fresh list and are not merged.
        Collection collection = (Collection)this.pendingAcks.remove(oldPeerID);
        if (collection == null) {
            return;
        }

        int collSize = collection.size();
        String oldShort = StringUtil.abbreviate(8, oldPeerID);
        String newShort = StringUtil.abbreviate(8, newPeerID);
        Strings2.logMessage(new StringBuilder("Migrating ").append(collSize).append(" pending ACKs from ").append(oldShort).append(" to "), newShort,
            "message");

        // Queued ACKs are appended after any the new peer already has, under both list monitors,
        // so concurrent adds and flushes see a consistent list.
        Object existingList = this.pendingAcks.computeIfAbsent(newPeerID, new ComputeFunction(3, new SwitchFunction3(10)));
        Intrinsics.checkNotNullExpressionValue(existingList, "computeIfAbsent(...)");
        List newList = (List)existingList;

        synchronized(collection) {
            synchronized(newList) {
                Collection entriesToMove = (Collection)collection;
                newList.addAll(entriesToMove);
            }
        }
    }

    public final void removeFragmentSetLocked(String fragmentID) {
        Lock lock = this.lock;
        lock.lock();
        try {
            // The lock is reentrant, so this can be called whether or not the caller already holds
            // it.
            this.removeFragmentSet(fragmentID);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Remove a fragment set and update memory tracking
     */
    public final void removeFragmentSet(String fragmentID) {
        // Each map is cleaned on its own and a missing entry is skipped, so this works on a partly
        // registered set or an ID that is already gone.
        ConcurrentHashMap removedFragments = this.fragmentsBySetId.remove(fragmentID);
        FragmentSetInfo removedInfo = this.fragmentSets.remove(fragmentID);
        if (removedInfo != null) {
            ConcurrentHashMap.KeySetView senderSets = (ConcurrentHashMap.KeySetView)this.setIdsBySender.get(removedInfo.sender);
            if (senderSets != null) {
                senderSets.remove(fragmentID);
            }

            ConcurrentHashMap.KeySetView remainingSets = (ConcurrentHashMap.KeySetView)this.setIdsBySender.get(removedInfo.sender);
            // An emptied per-sender set is dropped so idle senders leave no entry; handleFragment
            // recreates it as needed.
            if (remainingSets != null && remainingSets.isEmpty()) {
                this.setIdsBySender.remove(removedInfo.sender);
            }
        }

        Object value = this.fragmentSetOrder;
        Intrinsics.checkNotNullExpressionValue(value, "fragmentSetOrder");
        synchronized(value) {
            this.fragmentSetOrder.remove(fragmentID);
        }

        if (removedFragments != null) {
            Collection collection = removedFragments.values();
            Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");

            // Sums the stored chunks and takes that amount off the global counter and the sender's
            // counter, so a set's bytes are released exactly once.
            long removedBytes = 0L;
            for (Object element : collection) {
                removedBytes += (long)((byte[])element).length;
            }

            this.bufferedBytes.updateAndGet(new SwitchLongFunction(0, removedBytes));
            if (removedInfo != null) {
                AtomicLong senderBytes = this.bufferedBytesBySender.get(removedInfo.sender);
                if (senderBytes != null) {
                    senderBytes.updateAndGet(new SwitchLongFunction(1, removedBytes));
                }

                // A sender's counter is removed once it reaches zero, so the map only holds
                // senders with buffered data.
                if (senderBytes != null && senderBytes.get() == 0L) {
                    this.bufferedBytesBySender.remove(removedInfo.sender);
                }
            }
        }

    }

    /**
     * Send an ACK back to the sender for received fragments.
     * Payload format: [senderPrefix(8 bytes)][fragmentIndex(2 bytes BE)] = 10 bytes, padded to 64 bytes
     */
    public final void sendAck(String senderPeerID, int fragmentIndex, byte[] fragmentSetId) {
        // Nothing can be sent until the transport is set.
        RssiMonitor transport = this.transport;
        if (transport == null) {
            return;
        }

        try {
            // Build ACK payload: first 8 bytes are sender prefix, followed by 2-byte fragment index (big-endian)
            ArrayList senderHexChunks = StringUtil.splitChunks(senderPeerID, 2);
            ArrayList prefixBytesList = new ArrayList<>(CollectionSizer.capacityFor(senderHexChunks, 10));
            for (String hexPart : (ArrayList<String>) senderHexChunks) {
                CommonUtils.checkRadix(16);
                prefixBytesList.add((byte) Integer.parseInt(hexPart, 16));
            }
            byte[] senderPrefixBytes = ListOps.toByteArray(prefixBytesList);

            ByteBuffer payloadBuffer = ByteBuffer.allocate(10);
            payloadBuffer.order(ByteOrder.BIG_ENDIAN);
            // Fixes the prefix at 8 bytes, zero-padding short IDs and cutting long ones: "ab12"
            // becomes ab 12 00 00 00 00 00 00.
            byte[] prefixCopy = Arrays.copyOf(senderPrefixBytes, 8);
            Intrinsics.checkNotNullExpressionValue(prefixCopy, "copyOf(...)");
            payloadBuffer.put(prefixCopy);
            // Only the low 16 bits of the index are sent, big-endian: index 300 becomes 01 2C.
            payloadBuffer.putShort((short) fragmentIndex);
            byte[] ackPayload = payloadBuffer.array();
            Intrinsics.checkNotNull(ackPayload);

            // Pad ACK payload to 64 bytes with random bytes
            if (ackPayload.length < 64) {
                byte[] padded = new byte[64];
                System.arraycopy(ackPayload, 0, padded, 0, ackPayload.length);
                int padLen = 64 - ackPayload.length;
                byte[] padding = new byte[padLen];
                this.random.nextBytes(padding);
                System.arraycopy(padding, 0, padded, ackPayload.length, padLen);
                ackPayload = padded;
            }

            byte[] encryptedAck;

            // The hex form of these bytes selects the Noise session used for encryption.
            String senderPrefixHex = LazyItemSource.toHex(fragmentSetId);

            try {
                encryptedAck = transport.meshService.getNoiseService().encrypt(ackPayload, senderPrefixHex);
            } catch (Exception exception) {
                String errorMsg = "ACK encryption failed for " + StringUtil.abbreviate(8, senderPrefixHex) + "... - queuing for later";
                Intrinsics.checkNotNullParameter(errorMsg, "msg");
                encryptedAck = new byte[0];
            }

            if (encryptedAck.length == 0) {
                // No Noise session - queue this ACK for when session establishes
                // Guard against unbounded growth of the pending ACK queue
                Object pending = this.pendingAcks.computeIfAbsent(senderPrefixHex, new ComputeFunction(4, new SwitchFunction3(11)));
                Intrinsics.checkNotNullExpressionValue(pending, "computeIfAbsent(...)");
                List pendingList = (List)pending;


                // When this peer already has 500 queued ACKs, the new one is dropped rather than
                // queued.
                if (pendingList.size() >= 500) {
                    String dropError = "Pending ACK queue full for " + StringUtil.abbreviate(8, senderPrefixHex) + ", dropping ACK for fragment " + fragmentIndex;
                    Intrinsics.checkNotNullParameter(dropError, "message");
                    return;
                } else {
                    // DoS Protection: Enforce global pending ACK cap across all senders
                    int globalPendingAckCount = 0;

                    Collection allPending = this.pendingAcks.values();
                    Intrinsics.checkNotNullExpressionValue(allPending, "<get-values>(...)");
                    Iterator pendingIterator = allPending.iterator();

                    while(pendingIterator.hasNext()) {
                        Object listObj = pendingIterator.next();
                        List ackList = (List)listObj;
                        globalPendingAckCount += ackList.size();
                    }

                    // At 5000 queued ACKs in total, the peer with the longest list loses its
                    // oldest entries: a quarter of its list, clamped to between 1 and 50 (400
                    // queued loses 50, 3 queued loses 1). The new ACK is still queued afterwards.
                    if (globalPendingAckCount >= 5000) {
                        // Find the sender with the most pending ACKs and evict oldest entries
                        Map.Entry largestEntry = null;
                        Iterator entryIterator = this.pendingAcks.entrySet().iterator();
                        if (!entryIterator.hasNext()) {
                            largestEntry = null;
                        } else {
                            Object maxElem = entryIterator.next();
                            if (entryIterator.hasNext()) {
                                int maxSize = ((List) ((Map.Entry) maxElem).getValue()).size();
                                do {
                                    Object e = entryIterator.next();
                                    int eSize = ((List) ((Map.Entry) e).getValue()).size();
                                    if (maxSize < eSize) {
                                        maxElem = e;
                                        maxSize = eSize;
                                    }
                                } while (entryIterator.hasNext());
                            }
                            largestEntry = (Map.Entry) maxElem;
                        }

                        if (largestEntry == null) return;

                        List largestList = (List)largestEntry.getValue();
                        // Remove a quarter of this sender's pending ACKs, oldest first, at most 50
                        int toRemove = largestList.size() / 4;
                        toRemove = Math.min(toRemove, 50);
                        if (toRemove < 1) toRemove = 1; // ensure at least 1

                        synchronized(largestList) {
                            for(int i = 0; i < toRemove; ++i) {
                                if (!largestList.isEmpty()) {
                                    largestList.remove(0);
                                }
                            }
                        }

                        String errorMsg = "SECURITY: Global ACK cap reached (" + globalPendingAckCount + "/5000), evicted " + toRemove + " oldest ACKs from peer " + StringUtil.abbreviate(8, (String) largestEntry.getKey());
                        Intrinsics.checkNotNullParameter(errorMsg, "message");
                    }

                    // Queued as a copy, so later changes to the caller's array do not alter the
                    // queued ACK.
                    byte[] ackBytes = Arrays.copyOf(fragmentSetId, fragmentSetId.length);
                    Intrinsics.checkNotNullExpressionValue(ackBytes, "copyOf(...)");
                    PendingAck pendingAck = new PendingAck(senderPeerID, fragmentIndex, ackBytes);
                    pendingList.add(pendingAck);
                    String infoMsg = "Queued ACK for fragment " + fragmentIndex + " of " + senderPeerID + " - awaiting Noise session (" + pendingList.size() + " pending)";
                    Intrinsics.checkNotNullParameter(infoMsg, "message");
                    return;
                }
            } else {
                // Send the encrypted ACK
                PacketType.Companion packetCompanion = PacketType.Companion;
                String myPeerID = transport.meshService.getPeerId();
                // Uses this node's own ID as the 8-byte sender, or all zeros when no ID is known
                // yet.
                byte[] senderBytes = myPeerID != null ? peerIdToBytes(myPeerID) : new byte[8];

                // The recipient field holds the same bytes whose hex selected the Noise session.
                ProtocolPacket ackPacket = new ProtocolPacket(
                    (byte) 1,
                    (byte) 35,
                    senderBytes,
                    fragmentSetId,
                    System.currentTimeMillis(),
                    encryptedAck,
                    null,
                    (byte) 7
                );
                RoutedPacket routedPacket = new RoutedPacket(ackPacket, null, null, null, 14, null);
                // Handed to the mesh service for broadcast, not sent to one link.
                MeshService.broadcastPacket(transport.meshService, routedPacket);
                String successMsg = "Sent ACK for fragment " + fragmentIndex + " of " + senderPeerID + " (encrypted)";
                Intrinsics.checkNotNullParameter(successMsg, "message");
                return;
            }
        } catch (Exception exception) {
            Logger.checkConcat("Failed to send fragment ACK: ", exception.getMessage(), "message");
        }
    }

    /**
     * Deduplicated ACK send: avoids re-sending ACKs for fragments we've already acknowledged
     * within a short window (2.5s).
     */
    public final void sendAckThrottled(String senderPeerID, String sender, int index,
                                  byte[] fragmentSetID) {
        // The key uses the peer and the index but not the set, so the same index from one peer in
        // two different sets within 2.5 s is also suppressed. For example, an ACK at t=0 blocks
        // one at t=2000 ms but not one at t=2600 ms.
        String key = senderPeerID + "#" + index;
        long now = System.currentTimeMillis();
        Long last = (Long)this.dedupeCache.get(key);
        if (last != null && now - last < 2500L) {
            return;
        } else {
            this.dedupeCache.put(now, key);
            this.sendAck(sender, index, fragmentSetID);
        }
    }

    // Lifecycle management
    public final void ensureJobsRunning() {
        synchronized(this.scopeLock) {
            // A cancelled scope is replaced with a new one; jobs in the old scope are no longer
            // active, so the start calls below relaunch them.
            if (!CommonUtils.isActive(this.scope)) {
                this.scope = CommonUtils.wrapIfMissing(ComparatorFactory.create(ky.f, MathUtils.defaultContext()));
            }
        }

        this.startMaintenanceJob();
        this.startRetryJob();
    }

    public final void startRetryJob() {
        synchronized(this.scopeLock) {
            Job job = this.retryJob;
            // Checked and assigned under scopeLock, so concurrent callers cannot launch two retry
            // jobs.
            if (job == null || !job.isActive()) {
                this.retryJob = Launcher.launch(this.scope, null, null, new FragmentRetransmitter(this, null), 3);
            }

        }
    }

    public final void startMaintenanceJob() {
        synchronized(this.scopeLock) {
            Job job = this.maintenanceJob;
            // Same rule as the retry job: at most one live cache-cleaner job per manager.
            if (job == null || !job.isActive()) {
                this.maintenanceJob = Launcher.launch(this.scope, null, null, new FragmentCacheCleaner(this, null), 3);
            }
        }
    }

    // =========================================================================
    // Helpers
    // =========================================================================
    public final void touchFragmentSet(String fragmentID) {
        Object syncObj = this.fragmentSetOrder;
        Intrinsics.checkNotNullExpressionValue(syncObj, "fragmentSetOrder");
        synchronized(syncObj) {
            // Moves the ID to the tail only if it is still listed, so an evicted set is never put
            // back into the order.
            if (this.fragmentSetOrder.remove(fragmentID)) {
                this.fragmentSetOrder.add(fragmentID);
            }
        }
    }

    public final void trackOutgoing(String fragmentSetId,
                               ArrayList<ProtocolPacket> fragments,
                               byte[] recipient) {
        String isBroadcast;
        // Broadcast transfers, with a null recipient or the broadcast address, are not tracked for
        // ACKs; a launched BroadcastRetransmitter job gets the fragments instead.
        if (recipient == null || Arrays.equals(recipient, EmptyBytes.BROADCAST)) {
            isBroadcast = Logger.joinParts("Broadcast transfer ", fragmentSetId, ": ", fragments.size(), " fragments, scheduling 2 blind retransmission rounds");
            Intrinsics.checkNotNullParameter(isBroadcast, "message");
            Launcher.launch(this.scope, null, null, new BroadcastRetransmitter(fragmentSetId, fragments, this, null), 3);
        } else {
            long now = System.currentTimeMillis();
            // Evict the transfer with the oldest send time until fewer than 5 are active
            while (this.outgoingTransfers.size() >= 5) {
                long oldestSent = Long.MAX_VALUE;
                String oldestKey = null;

                for (Map.Entry entry : this.outgoingTransfers.entrySet()) {
                    String key = (String)entry.getKey();
                    Map fragment = (Map)entry.getValue();
                    Collection collection = fragment.values();
                    Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");
                    Object oldestValue;
                    Iterator valueIterator = collection.iterator();
                    if (!valueIterator.hasNext()) {
                        oldestValue = null;
                    } else {
                        Object minValue = valueIterator.next();
                        if (valueIterator.hasNext()) {
                            long minSent = ((Fragment)minValue).lastSent;

                            do {
                                Object next = valueIterator.next();
                                long nextSent = ((Fragment)next).lastSent;
                                if (minSent > nextSent) {
                                    minValue = next;
                                    minSent = nextSent;
                                }
                            } while(valueIterator.hasNext());
                        }

                        oldestValue = minValue;
                    }

                    Fragment oldestFragment = (Fragment)oldestValue;
                    if (oldestFragment != null) {
                        long sent = oldestFragment.lastSent;
                        if (sent < oldestSent) {
                            oldestSent = sent;
                            oldestKey = key;
                        }
                    }
                }

                if (oldestKey != null) {
                    long ageSeconds = (System.currentTimeMillis() - oldestSent) / 1000L;
                    String evictMsg = Strings2.format(ageSeconds, "Evicting stale outgoing transfer ", oldestKey, " to make room for new message (age: ").append("s)").toString();
                    Intrinsics.checkNotNullParameter(evictMsg, "message");
                    ConcurrentHashMap.KeySetView ackedKeys = (ConcurrentHashMap.KeySetView)this.outgoingAckKeys.get(oldestKey);
                    int ackedCount = ackedKeys != null ? ackedKeys.size() : 0;
                    Map remainingFragments = (Map)this.outgoingTransfers.get(oldestKey);
                    // Treats the transfer's fragments as those still waiting plus those already
                    // acknowledged, so failure statistics report acked out of total.
                    int totalFragments = (remainingFragments != null ? remainingFragments.size() : 0) + ackedCount;
                    this.outgoingTransfers.remove(oldestKey);
                    this.outgoingAckKeys.remove(oldestKey);
                    String senderPeerID = (String)this.setSenders.remove(oldestKey);
                    if (senderPeerID != null) {
                        FragmentStats.INSTANCE.recordFailure(ackedCount, totalFragments, senderPeerID, "Transfer failed - not all parts were delivered");
                    }

                    if (this.transport != null) {
                        RssiMonitor.setDelivered(oldestKey, false);
                    }
                }
            }

            ConcurrentHashMap fragmentMap = new ConcurrentHashMap();
            int index = 0;

            for (ProtocolPacket pkt : fragments) {
                int nextIndex = index + 1;
                if (index < 0) {
                    ArgumentMap.throwIndexOverflow();
                    throw null;
                }

                // Each fragment starts with no attempts, a 1000 ms retry delay, and both send time
                // and creation time set to now.
                fragmentMap.put(index, new Fragment(pkt, index, fragments.size(), recipient, now, 0, 1000L, System.currentTimeMillis()));
                index = nextIndex;
            }

            this.outgoingTransfers.put(fragmentSetId, fragmentMap);
            // An empty acknowledgement set is created alongside, so eviction and statistics always
            // find one for a tracked transfer.
            this.outgoingAckKeys.put(fragmentSetId, ConcurrentHashMap.newKeySet());
            int trackedCount = fragments.size();
            int activeTransfers = this.outgoingTransfers.size();
            HashCombiner.log(new StringBuilder("Tracking ").append(trackedCount).append(" outgoing fragments for ACK: ").append(fragmentSetId)
                .append(" (active transfers: "), activeTransfers, ")", "message");
        }
    }
}
