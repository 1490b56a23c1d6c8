/*
 * Relays sealed envelopes between nearby peers as a store-and-forward exchange driven by inbound
 * frames. onFrame rate-limits each peer and dispatches to the handlers. A peer's probe makes
 * runProbe offer held records its filter lacks; offers lead to requests, requests to
 * DeliveryMessage frames carrying a hop share, and deliveries are answered with coded responses.
 * Receipts either settle our own envelopes or replace carried records. RelayPeer sessions,
 * forwardCounts and deliveredTo together track hop shares in flight, while CourierStore2 and
 * EnvelopeStore keep carried records, receipts and our sent envelopes under their own locks. The
 * synchronized entry points onFrame, submit, forgetMessage and refreshPeer hold this object's
 * monitor while the handlers change the shared maps.
 */
package unnamed;

import android.os.SystemClock;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.coroutines.Continuation;

public final class MessageRelay {
    /**
     * Carried records and receipts; each read or change of its maps here takes store.lock, and the
     * constructor sets its predicate so our own envelopes can be told apart from carried ones.
     */
    public final CourierStore2 store;

    /**
     * Our own sealed envelopes keyed by envelope hex, each with message id, recipient fingerprint,
     * the hash a receipt must match and a confirmed flag; direct map reads here take
     * envelopes.lock and call loadEntries first.
     */
    public final EnvelopeStore envelopes;

    /**
     * Looked up by envelope hex in handleOffer, where a hit is answered with the cached bytes as a
     * reply, and in handleReceipt, where a hit makes an unknown receipt be ignored.
     */
    public final EnvelopeCache cache;

    /**
     * Pinned recipient keys by fingerprint; submit refuses a recipient without one, and
     * handleReceipt passes the key along in the receipt event.
     */
    public final PinnedKeyStore keys;

    public final CourierBridge clock;

    /**
     * Supplies our key bytes, each peer's verification status, connection and activity state, and
     * the KeyStore2 service through which frames are queued and events dispatched.
     */
    public final CourierBridge host;

    public final SecureRandom random;

    /**
     * Peer id to session, at most 256 entries; peerSession evicts the least recently used one
     * through dropPeer so its shares are released.
     */
    public final LinkedHashMap peers;

    /**
     * Envelope hex to id bytes for envelopes that failed verification or unsealing for us;
     * handleOffer treats them as not ours without checking again, and sendProbe adds them to our
     * probe filter.
     */
    public final LinkedHashMap recentHashes;

    /**
     * Ids of held records handled by sealPendingIds; runProbe does not offer them, handleReceipt
     * won't let a receipt replace them, and isOwnEnvelope counts them.
     */
    public final LinkedHashSet pendingIds;

    /**
     * Envelope hex to PendingSend for envelopes being opened and delivered; handleDelivery adds
     * none once 50 are present, and handleOffer won't request an id found here.
     */
    public final HashMap pendingSends;

    /**
     * Envelope hex to the sum of hop shares sent in deliveries not yet answered; a record's
     * remaining hops are its hops minus this sum. handleRequest adds to it and decrementCount
     * subtracts on a response or a dropped peer.
     */
    public final HashMap forwardCounts;

    /**
     * Envelope hex to the verification statuses that already hold a share of its hops, so each
     * status gets one share per record until that share is refused or its peer is dropped.
     */
    public final HashMap deliveredTo;

    /**
     * Verification status to PeerRateState, capped at 512 by rateStateFor, so these limits apply
     * per status rather than per peer id.
     */
    public final LinkedHashMap rateStates;

    /**
     * Shared across all peers and charged once per receipt verification attempt in handleOffer.
     */
    public final SlidingWindow sendLimiter;

    /**
     * Shared across all peers; trySend checks it and charges it for every frame it queues,
     * whatever the frame type.
     */
    public final SlidingWindow probeLimiter;

    /**
     * Per-status sliding windows behind a global window; handleDelivery charges it before storing
     * a carried record, and handleOffer and sendProbe read its remaining count to size their
     * budgets.
     */
    public final KeyedRateLimiter perSender;

    public MessageRelay(CourierStore2 courierStore, EnvelopeStore envelopeStore, EnvelopeCache envelopeCache, PinnedKeyStore pinnedKeyStore, CourierBridge clock, CourierBridge host, SecureRandom random) {
        this.store = courierStore;
        this.envelopes = envelopeStore;
        this.cache = envelopeCache;
        this.keys = pinnedKeyStore;
        this.clock = clock;
        this.host = host;
        this.random = random;
        // The true argument orders these maps by access, so their first key is the least recently
        // used one and the eviction loops in peerSession, rateStateFor and rememberKey remove that
        // one first.
        this.peers = new LinkedHashMap(16, 0.75f, true);
        this.recentHashes = new LinkedHashMap(64, 0.75f, true);
        this.pendingIds = new LinkedHashSet();
        this.pendingSends = new HashMap();
        this.forwardCounts = new HashMap();
        this.deliveredTo = new HashMap();
        this.rateStates = new LinkedHashMap(16, 0.75f, true);
        this.sendLimiter = new SlidingWindow(600, 600000L);
        this.probeLimiter = new SlidingWindow(400, 3600000L);
        this.perSender = new KeyedRateLimiter(1);
        // SwitchFunction kind 5 once it builds: our own sent envelopes and those waiting to be opened
        // are exempt from the carrying quota.
        courierStore.predicate = (kotlin.jvm.functions.Function1<Object, Object>) idHex -> isOwnEnvelope((String) idHex);
    }

    /**
     * Returns the state for a verification status, creating it on first use. Only creation evicts:
     * least recently used states are removed until fewer than 512 remain, so adding the new one
     * keeps the map at 512 or below. The get also refreshes the entry's place in the access order.
     */
    public final PeerRateState rateStateFor(String str) {
        LinkedHashMap linkedHashMap = this.rateStates;
        PeerRateState peerRateState = (PeerRateState) linkedHashMap.get(str);
        if (peerRateState != null) {
            return peerRateState;
        }
        while (linkedHashMap.size() >= 512) {
            Set setKeySet = linkedHashMap.keySet();
            Object objFirstOrNull = ListOps.firstOrNull((Iterable) setKeySet);
            if (objFirstOrNull == null) {
                break;
            }
            linkedHashMap.remove(objFirstOrNull);
        }
        PeerRateState peerRateState2 = new PeerRateState();
        linkedHashMap.put(str, peerRateState2);
        return peerRateState2;
    }

    /**
     * Removing a session releases every delivery it never answered: each share is subtracted from
     * forwardCounts, and a positive share also removes the peer's status from that envelope's
     * deliveredTo set, dropping the set once it empties. Example: a count of 5 with an unanswered
     * share of 2 leaves 3, and that status may be given a share again.
     */
    public final void dropPeer(String str) {
        RelayPeer peerSession = (RelayPeer) this.peers.remove(str);
        if (peerSession == null) {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) peerSession.sent.entrySet()) {
            String str2 = (String) entry.getKey();
            TimedEntry timedEntry = (TimedEntry) entry.getValue();
            decrementCount(timedEntry.code, str2);
            // A zero share never put the status into deliveredTo in handleRequest, so there is
            // nothing to undo.
            if (timedEntry.code > 0) {
                String str3 = timedEntry.name;
                HashMap map = this.deliveredTo;
                Set set = (Set) map.get(str2);
                if (set == null) {
                    continue;
                } else {
                    set.remove(str3);
                    if (set.isEmpty()) {
                        map.remove(str2);
                    }
                }
            }
        }
    }

    public final void flushOutgoing(String str, RelayPeer peerSession) {
        if (peerSession.outgoing.isEmpty()) {
            return;
        }
        boolean zIsActive = this.host.isActive();
        ArrayList arrayList = peerSession.outgoing;
        ArrayList arrayList2 = new ArrayList(CollectionSizer.estimatedSize(arrayList, 10));
        for (OutgoingItem outgoingItem : (ArrayList<OutgoingItem>) arrayList) {
            // While host.isActive() is false and the store's cleared flag, read under store.lock,
            // is set, a stored reply (code 0) goes out as code 2; other codes pass unchanged.
            if (!zIsActive && outgoingItem.code == 0) {
                CourierStore2 courierStore2 = this.store;
                boolean cleared;
                synchronized (courierStore2.lock) {
                    cleared = courierStore2.cleared;
                }
                if (cleared) {
                    outgoingItem = new OutgoingItem(outgoingItem.bytes, 2);
                }
            }
            arrayList2.add(outgoingItem);
        }
        // The queue is emptied before sending, so items in a refused chunk and in every chunk
        // after it are not kept for another attempt.
        arrayList.clear();
        // At most 24 items per ResponseBatch: 50 items go as chunks of 24, 24 and 2, stopping at
        // the first chunk trySend refuses.
        for (List chunk : (ArrayList<List>) ListOps.chunked(24, arrayList2)) {
            if (!trySend(str, peerSession, new ResponseBatch(chunk))) {
                break;
            }
        }
    }

    /**
     * Marks every session except the given peer's as stalled; passing null marks all of them, as
     * submit does.
     */
    public final void markOthersStalled(String str) {
        for (Map.Entry entry : (Set<Map.Entry>) this.peers.entrySet()) {
            String str2 = (String) entry.getKey();
            RelayPeer peerSession = (RelayPeer) entry.getValue();
            if (!Objects.equals(str2, str)) {
                peerSession.stalled = true;
            }
        }
    }

    /**
     * Offers this peer the held records its last probe doesn't cover, then sends receipt pairs it
     * hasn't seen. Records are filtered, sorted, capped at 64 offers per probe window, sent as
     * OfferBatch frames of 8 and noted in lastSent so handleRequest will honour requests for them.
     * Returns true only when every offer batch and every receipt chunk was queued; callers store
     * the negation in stalled.
     */
    public final boolean runProbe(String str, RelayPeer peerSession, ProbeState probeState) {
        try {
            this.clock.getClass();
            long jElapsedRealtime = SystemClock.elapsedRealtime();
            this.host.getClass();
            boolean zIsEnabled = CourierBridge.isEnabled();
            String verificationStatus = this.host.getVerificationStatus(str);
            // Under low battery only records that are our own envelopes are offered.
            boolean limited = KeyStore2.isLowBattery(this.host.service);
            Iterable records = this.store.listRecords();
            ArrayList candidates = new ArrayList();
            recordLoop:
            for (Object obj : records) {
                CourierRecord record = (CourierRecord) obj;
                String id = record.envelope.getIdString();
                // A record qualifies when it wasn't already offered in this window, the peer
                // hasn't shown it holds it, it isn't waiting to be opened by us and it hasn't
                // expired.
                if (!peerSession.lastSent.containsKey(id) && !peerSession.seenIds.contains(id)
                        && (!this.pendingIds.contains(id) && (!this.store.isExpired(record, zIsEnabled) && (!limited || this.envelopes.containsEnvelope(id))))) {
                    // The id is salted with the peer's nonce, SHA-256 hashed, its first eight
                    // bytes read big-endian, the sign bit cleared and the value reduced modulo the
                    // probe's modulus. Example: a leading value of 1000 with modulus 300 gives
                    // 100. A modulus of zero or less yields -1, which skips the lookup and keeps
                    // the record.
                    byte[] salted = SaltUtil.saltedBytes(probeState.nonce, record.envelope.getIdBytes());
                    long modulus = probeState.modulus;
                    long hash;
                    if (modulus <= 0L) {
                        hash = -1L;
                    } else {
                        byte[] digest = MessageDigest.getInstance("SHA-256").digest(salted);
                        long value = 0L;
                        for (int i = 0; i < 8; i++) {
                            value = value << 8 | digest[i] & 0xffL;
                        }
                        hash = (value & 0x7fffffffffffffffL) % modulus;
                    }
                    if (hash >= 0L) {
                        // Skip records the peer already announced in its probe.
                        long[] known = probeState.hashes;
                        // Binary search over the announced hashes, which must be sorted ascending;
                        // a hit continues the outer loop, so the record isn't offered.
                        int high = known.length - 1;
                        int low = 0;
                        while (low <= high) {
                            int mid = low + high >>> 1;
                            long candidate = known[mid];
                            if (candidate == hash) {
                                continue recordLoop;
                            }
                            if (candidate < hash) {
                                low = mid + 1;
                                continue;
                            }
                            high = mid - 1;
                        }
                    }
                    candidates.add(record);
                }
            }
            ScoreFunction scoreFunction = new ScoreFunction(2, this);
            List sorted = ListOps.sortedWith(candidates, new RecordComparator(scoreFunction, this, 0));
            // A session may have at most 64 records offered per probe window: with 60 already in
            // lastSent only 4 more go out, and 64 or more gives zero.
            int room = 64 - peerSession.lastSent.size();
            List offered = ListOps.take(sorted, room < 0 ? 0 : room);
            // When candidates were cut off, only the final batch carries the truncated flag, and
            // handleOffer on the peer's side turns it into needsProbe.
            boolean truncated = sorted.size() > offered.size();
            ArrayList batches = ListOps.chunked(8, offered);
            Iterator iterator = batches.iterator();
            int index = 0;
            boolean complete;
            while (true) {
                if (!iterator.hasNext()) {
                    complete = true;
                    break;
                }
                int nextIndex = index + 1;
                Iterable batch = (List) iterator.next();
                ArrayList entries = new ArrayList(CollectionSizer.estimatedSize(batch, 10));
                for (CourierRecord record : (Iterable<CourierRecord>) batch) {
                    int hops = record.hops;
                    // Remaining hops subtract shares still in flight: hops 6 with 2 in flight
                    // leaves 4.
                    Integer num = (Integer) this.forwardCounts.get(record.envelope.getIdString());
                    int remaining = hops - (num != null ? num.intValue() : 0);
                    byte[] id = record.envelope.getIdBytes();
                    // Bytes 7 to 39 and 39 to 47 go into the offer; the peer keeps them in an
                    // OutstandingRequest and handleDelivery compares them with the envelope
                    // delivered.
                    byte[] prefix = ArrayUtilsKt.copyOfRangeBytes(7, record.envelope.bytes, 39);
                    byte[] suffix = ArrayUtilsKt.copyOfRangeBytes(39, record.envelope.bytes, 47);
                    boolean forwardable;
                    // Forwardable only when more than one hop remains and this peer's verification
                    // status hasn't already been given a share of this record.
                    if (remaining > 1) {
                        Set set = (Set) this.deliveredTo.get(record.envelope.getIdString());
                        forwardable = set == null || !set.contains(verificationStatus);
                    } else {
                        forwardable = false;
                    }
                    entries.add(new Envelope(forwardable, id, prefix, suffix));
                }
                boolean last = index == batches.size() - 1;
                // A batch that can't be queued ends the loop with complete false; its records are
                // not put into lastSent, so a later run may offer them again.
                if (!trySend(str, peerSession, new OfferBatch(probeState.nonce, entries, truncated && last))) {
                    complete = false;
                    break;
                }
                // Stamped with the send time; handleRequest rejects requests for ids not offered
                // within 60000 ms.
                for (CourierRecord record : (Iterable<CourierRecord>) batch) {
                    peerSession.lastSent.put(record.envelope.getIdString(), Long.valueOf(jElapsedRealtime));
                }
                index = nextIndex;
            }
            CourierStore2 courierStore2 = this.store;
            Iterable recent;
            // Under store.lock, unexpired receipts are collected, the last 1536 in the map's
            // iteration order kept and the list reversed before it is scanned.
            synchronized (courierStore2.lock) {
                Collection collectionValues = courierStore2.receipts.values();
                ArrayList live = new ArrayList();
                for (Object obj : collectionValues) {
                    ReceiptRecord receipt = (ReceiptRecord) obj;
                    if (!courierStore2.isReceiptExpired(receipt)) {
                        live.add(receipt);
                    }
                }
                recent = ListOps.asReversed(ListOps.takeLast(1536, ListOps.toList(live)));
            }
            ArrayList unsent = new ArrayList();
            for (Object obj : recent) {
                ReceiptRecord receipt = (ReceiptRecord) obj;
                AbstractCollection knownPairs = peerSession.knownPairs;
                // Pairs are keyed by id hex followed by hash hex, the same form sendReplies adds
                // to knownPairs, so a pair already sent to this session is skipped.
                if (!knownPairs.contains(HexUtils.encodeHex(receipt.envelopeId).concat(HexUtils.encodeHex(receipt.hash)))) {
                    unsent.add(receipt);
                }
            }
            // At most 14 pairs per run, one ReceiptMessage chunk in sendReplies.
            Iterable toReply = ListOps.take(unsent, 14);
            ArrayList replies = new ArrayList(CollectionSizer.estimatedSize(toReply, 10));
            for (ReceiptRecord receipt : (Iterable<ReceiptRecord>) toReply) {
                replies.add(new ReplyEntry(receipt.envelopeId, receipt.hash));
            }
            return !sendReplies(str, peerSession, replies) ? false : complete;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Applies a peer's coded answers to our deliveries, matching each item by id hex to the
     * session's sent map and ignoring unmatched items. Code 0 means the peer stored the record:
     * our record's hops shrink by the share given and, for our own envelope, its entry is marked
     * confirmed once. Other codes only release the share's bookkeeping.
     */
    public final void handleResponse(RelayPeer peerSession, ResponseBatch responseBatch) {
        int i = 0;
        for (OutgoingItem outgoingItem : (List<OutgoingItem>) responseBatch.items) {
            byte[] bytes = outgoingItem.bytes;
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append("0123456789abcdef".charAt(b >> 4 & 0xf));
                sb.append("0123456789abcdef".charAt(b & 0xf));
            }
            String string = sb.toString();
            // Removing the entry makes each delivery answerable once; a repeated answer finds
            // nothing and is skipped.
            TimedEntry timedEntry = (TimedEntry) peerSession.sent.remove(string);
            if (timedEntry == null) {
                continue;
            }
            int i2 = timedEntry.code;
            // The share leaves forwardCounts whatever the code; on success it is taken off the
            // record's hops below instead.
            decrementCount(i2, string);
            // seenIds stops growing at 1024 entries; runProbe won't offer ids found in it.
            if (peerSession.seenIds.size() < 1024) {
                peerSession.seenIds.add(string);
            }
            int i3 = outgoingItem.code;
            if (i3 != 0) {
                // Code 4 keeps the status in deliveredTo, so that status is not offered a new
                // share; any other nonzero code frees it.
                if (i2 > 0 && i3 != 4) {
                    String str = timedEntry.name;
                    HashMap map = this.deliveredTo;
                    Set set = (Set) map.get(string);
                    if (set == null) {
                        continue;
                    }
                    set.remove(str);
                    if (set.isEmpty()) {
                        map.remove(string);
                    }
                }
                continue;
            }
            CourierRecord record = this.store.getRecord(string);
            if (record == null) {
                continue;
            }
            boolean newlyConfirmed = true;
            if (i2 > 0) {
                CourierStore2 courierStore2 = this.store;
                // The handed-over hops leave our record, but at least one stays: hops 8 with share
                // 4 gives 4, hops 3 with share 3 gives 1.
                int hops = record.hops - i2;
                if (hops < 1) {
                    hops = 1;
                }
                synchronized (courierStore2.lock) {
                    CourierRecord held = (CourierRecord) courierStore2.records.get(string);
                    if (held != null && held.hops != hops) {
                        held.hops = hops;
                        courierStore2.dirty = true;
                    }
                    // Set for every successful share, whether or not the count changed; after the
                    // loop host.isActive() is called once when any was set.
                    i = 1;
                }
            }
            EnvelopeStore envelopeStore = this.envelopes;
            synchronized (envelopeStore.lock) {
                envelopeStore.loadEntries();
                CacheEntry2 entry = (CacheEntry2) ((LinkedHashMap) envelopeStore.envelopes).get(string);
                // Only an existing, unconfirmed entry is updated: it is replaced by a copy with
                // confirmed set and saved through the repository when one is attached.
                if (entry == null || entry.confirmed) {
                    newlyConfirmed = false;
                } else {
                    CacheEntry2 updated = new CacheEntry2(entry.envelopeHex, entry.messageId, entry.recipientFingerprint, entry.expectedHash, true, entry.createdAt);
                    ((LinkedHashMap) envelopeStore.envelopes).put(string, updated);
                    Repository repository = (Repository) envelopeStore.store;
                    if (repository != null) {
                        repository.saveEntry(string, updated.serialize());
                    }
                }
            }
            if (newlyConfirmed) {
                // The event with the message id is dispatched only on the first confirmation of an
                // envelope, since later answers find it already confirmed.
                CacheEntry2 entry = this.envelopes.getEntry(string);
                if (entry != null) {
                    CourierBridge courierBridge = this.host;
                    String messageId = entry.messageId;
                    courierBridge.getClass();
                    ConfigurableFunction messageEvent = new ConfigurableFunction(messageId, 7);
                    KeyStore2.dispatch(courierBridge.service, messageEvent);
                }
            }
        }
        if (i != 0) {
            this.host.isActive();
        }
    }

    /**
     * Accepts an envelope the peer sent for our request and queues a coded response. The request
     * must be outstanding, under 60000 ms old and match the offered hash bytes. Envelopes meant
     * for us are unsealed and launched as a MailDelivery; others are stored as carried records
     * subject to connection, session, per-status and store limits. Reply codes: 0 stored, 2
     * refused, 3 rejected, 4 already held.
     */
    public final void handleDelivery(String str, RelayPeer peerSession, DeliveryMessage deliveryMessage) {
        // Starts at 2, so a path that leaves the decision block without setting it replies
        // refused.
        int i = 2;
        this.clock.getClass();
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        LazyIdentity identity = Closeables.parseEnvelope(deliveryMessage.envelope);
        // An unparseable envelope gets no response at all.
        if (identity == null) {
            return;
        }
        String idString = identity.getIdString();
        // The outstanding request is consumed here, so every later return leaves nothing
        // outstanding for this id.
        OutstandingRequest outstandingRequest = (OutstandingRequest) peerSession.outstanding.remove(idString);
        if (outstandingRequest == null) {
            return;
        }
        // A delivery arriving 60000 ms or more after our request is dropped without a response.
        if (jElapsedRealtime - outstandingRequest.sentAt >= 60000L) {
            return;
        }
        // A mismatch in either byte range falls through without any response.
        if (Arrays.equals(outstandingRequest.hashPrefix, ArrayUtilsKt.copyOfRangeBytes(7, identity.bytes, 39)) && Arrays.equals(outstandingRequest.hashSuffix, ArrayUtilsKt.copyOfRangeBytes(39, identity.bytes, 47))) {
            long ttl = deliveryMessage.ttl;
            // The peer's header becomes the stored record's hops, clamped to 0..4: a header of 9
            // stores 4.
            int hops = MathUtils.clampInt(deliveryMessage.header, 0, 4);
            long timestamp = identity.timestamp;
            int lifetime = identity.getLifetime();
            this.clock.getClass();
            long jCurrentTimeMillis = System.currentTimeMillis();
            this.host.getClass();
            TimeWindow windowState = FavoriteFilter.checkWindow(timestamp, lifetime, jCurrentTimeMillis, CourierBridge.isEnabled());
            // The reported ttl must be below lifetime*60 and the time window WITHIN, otherwise the
            // reply is 3. Example: lifetime 24 requires ttl under 1440.
            if (ttl < identity.getLifetime() * 60L && windowState == TimeWindow.WITHIN) {
                // verified was set in handleOffer when the receipt check showed the envelope is
                // for us.
                if (outstandingRequest.verified) {
                    byte[] bArr = this.host.getBytes();
                    kotlin.Triple unsealed;
                    if (bArr != null) {
                        unsealed = CourierCrypto.unsealMessage(identity, bArr, this.host.service.getResetHandler());
                    } else {
                        unsealed = null;
                    }
                    CourierMessage courierMessage;
                    if (unsealed != null) {
                        courierMessage = CourierMessage.decode((byte[]) unsealed.getSecond());
                    } else {
                        courierMessage = null;
                    }
                    if (unsealed != null && courierMessage != null) {
                        // With 50 opens pending, the delivery is dropped silently even though its
                        // request was already removed.
                        if (this.pendingSends.size() >= 50) {
                            return;
                        }
                        this.pendingSends.put(idString, new PendingSend(identity, unsealed, str, ttl, hops));
                        CourierBridge courierBridge = this.host;
                        byte[] key = (byte[]) unsealed.getFirst();
                        kotlin.Triple delivery = new kotlin.Triple(idString, key, courierMessage);
                        KeyStore2 service = courierBridge.service;
                        MailDelivery task = new MailDelivery(service, delivery);
                        KeyStore2.launch(service.getScope(), service.getSendScope(), task);
                        return;
                    }
                    // Unsealing or decoding failed: the id is remembered with no source, so no
                    // reply window is charged, and the peer gets code 3.
                    rememberKey(identity.getIdBytes(), idString, null);
                    enqueueOutgoing(str, peerSession, identity.getIdBytes(), 3);
                    return;
                }
                String verificationStatus = this.host.getVerificationStatus(str);
                decide:
                {
                    // Already held yields 4 before any limit is consulted.
                    if (this.store.containsRecord(idString)) {
                        i = 4;
                    } else if (this.host.isConnected() && peerSession.failures < 24 && this.store.remainingQuota(verificationStatus) > 0) {
                        KeyedRateLimiter perSenderLimiter = this.perSender;
                        admitted:
                        {
                            synchronized (perSenderLimiter) {
                                // The global window must have room before the per-status window,
                                // created on first use with windowCap and 3600000 ms, is tried.
                                if (((SlidingWindow) perSenderLimiter.global).available(jElapsedRealtime) > 0) {
                                    LinkedHashMap windows = (LinkedHashMap) perSenderLimiter.windows;
                                    Object window = windows.get(verificationStatus);
                                    if (window == null) {
                                        int cap = perSenderLimiter.windowCap;
                                        window = new SlidingWindow(cap, 3600000L);
                                        windows.put(verificationStatus, window);
                                    }
                                    // The global window is charged only after the per-status
                                    // window admits, so a per-status refusal leaves it untouched.
                                    if (((SlidingWindow) window).tryAcquire(jElapsedRealtime)) {
                                        ((SlidingWindow) perSenderLimiter.global).tryAcquire(jElapsedRealtime);
                                        // After admission, windows beyond maxKeys are removed from
                                        // the front of the map's iteration order.
                                        while (((LinkedHashMap) perSenderLimiter.windows).size() > perSenderLimiter.maxKeys) {
                                            Set setKeySet = ((LinkedHashMap) perSenderLimiter.windows).keySet();
                                            String oldest = (String) ListOps.firstOrNull((Iterable) setKeySet);
                                            if (oldest == null) {
                                                break;
                                            }
                                            ((LinkedHashMap) perSenderLimiter.windows).remove(oldest);
                                        }
                                        break admitted;
                                    }
                                }
                            }
                            // Reached when either window refuses: reply 2 without touching the
                            // store.
                            i = 2;
                            break decide;
                        }
                        CourierStore2 courierStore2 = this.store;
                        StoreResult outcome;
                        synchronized (courierStore2.lock) {
                            evaluate:
                            {
                                // Under store.lock: a closed store refuses, an id already present
                                // is already held, and 50 or more records refuse unless cleared is
                                // set.
                                if (courierStore2.closed) {
                                    outcome = StoreResult.REFUSED_QUOTA;
                                    i = 0;
                                } else if (courierStore2.records.containsKey(identity.getIdString())) {
                                    outcome = StoreResult.ALREADY_HELD;
                                    i = 0;
                                } else if (!courierStore2.cleared && courierStore2.records.size() >= 50) {
                                    outcome = StoreResult.REFUSED_QUOTA;
                                    i = 0;
                                } else {
                                    Collection collectionValues = courierStore2.records.values();
                                    ArrayList active = new ArrayList();
                                    for (Object obj : collectionValues) {
                                        CourierRecord record = (CourierRecord) obj;
                                        // Records the predicate marks as ours are left out, so
                                        // they neither count against the sender nor get evicted.
                                        if (!(Boolean) courierStore2.predicate.invoke(record.envelope.getIdString())) {
                                            active.add(record);
                                        }
                                    }
                                    int fromSource;
                                    if (active.isEmpty()) {
                                        fromSource = 0;
                                    } else {
                                        fromSource = 0;
                                        for (CourierRecord record : (ArrayList<CourierRecord>) active) {
                                            // Counts active records whose source equals this
                                            // sender's verification status; the negative check
                                            // guards the int counter against overflow.
                                            if (record.source.equals(verificationStatus) && ++fromSource < 0) {
                                                ArgumentMap.reportOverflow();
                                                throw null;
                                            }
                                        }
                                    }
                                    Object candidate = null;
                                    // Unverified senders get half the per-source share.
                                    boolean unverified = verificationStatus.equals("unverified");
                                    // Example: with maxUnverified 5 an unverified sender may hold
                                    // 2 and any other status 5; a limit of 1 halves to 0 and is
                                    // raised back to 1.
                                    int limit = courierStore2.maxUnverified;
                                    if (unverified) {
                                        limit /= 2;
                                        if (limit < 1) {
                                            limit = 1;
                                        }
                                    }
                                    if (fromSource < limit) {
                                        // At maxRecords active records one must be evicted first;
                                        // below that the new record is simply added.
                                        if (active.size() >= courierStore2.maxRecords) {
                                            // Full: evict from the source holding the most records.
                                            ArrayList attributed = new ArrayList();
                                            // Records with an empty source stay out of the
                                            // grouping, and groups keep first-seen order.
                                            for (Object obj : active) {
                                                if (!((CourierRecord) obj).source.equals("")) {
                                                    attributed.add(obj);
                                                }
                                            }
                                            LinkedHashMap bySource = new LinkedHashMap();
                                            for (Object obj : attributed) {
                                                String source = ((CourierRecord) obj).source;
                                                Object group = bySource.get(source);
                                                if (group == null) {
                                                    group = new ArrayList();
                                                    bySource.put(source, group);
                                                }
                                                ((List) group).add(obj);
                                            }
                                            Iterator iterator = ((Iterable) bySource.entrySet()).iterator();
                                            Object largestEntry;
                                            // The largest group wins; on a tie the first one in
                                            // iteration order stays.
                                            if (!iterator.hasNext()) {
                                                largestEntry = null;
                                            } else {
                                                largestEntry = iterator.next();
                                                if (iterator.hasNext()) {
                                                    int size = ((List) ((Map.Entry) largestEntry).getValue()).size();
                                                    do {
                                                        Object next = iterator.next();
                                                        int size2 = ((List) ((Map.Entry) next).getValue()).size();
                                                        if (size < size2) {
                                                            largestEntry = next;
                                                            size = size2;
                                                        }
                                                    } while (iterator.hasNext());
                                                }
                                            }
                                            Map.Entry largest = (Map.Entry) largestEntry;
                                            List group;
                                            // With no attributed records, those with an empty
                                            // source form the eviction group; if there are none,
                                            // the delivery is refused.
                                            if (largest == null || (group = (List) largest.getValue()) == null) {
                                                ArrayList anonymous = new ArrayList();
                                                group = anonymous;
                                                for (Object obj : active) {
                                                    if (((CourierRecord) obj).source.equals("")) {
                                                        anonymous.add(obj);
                                                    }
                                                }
                                                if (anonymous.isEmpty()) {
                                                    group = null;
                                                }
                                                if (group == null) {
                                                    outcome = StoreResult.REFUSED_QUOTA;
                                                    i = 0;
                                                    break evaluate;
                                                }
                                            }
                                            // Within the group, the record with the least
                                            // version*60 minus elapsed minutes is evicted, the
                                            // first on ties: 120 left goes before 300 left.
                                            Iterator groupIterator = group.iterator();
                                            if (groupIterator.hasNext()) {
                                                candidate = groupIterator.next();
                                                if (groupIterator.hasNext()) {
                                                    CourierRecord first = (CourierRecord) candidate;
                                                    long least = first.envelope.version * 60L - courierStore2.elapsedMinutes(first.baseMinutes, first.elapsedAtStore);
                                                    do {
                                                        Object next = groupIterator.next();
                                                        CourierRecord other = (CourierRecord) next;
                                                        long left = other.envelope.version * 60L - courierStore2.elapsedMinutes(other.baseMinutes, other.elapsedAtStore);
                                                        if (least > left) {
                                                            least = left;
                                                            candidate = next;
                                                        }
                                                    } while (groupIterator.hasNext());
                                                }
                                            }
                                            CourierRecord evicted = (CourierRecord) candidate;
                                            if (evicted == null) {
                                                outcome = StoreResult.REFUSED_QUOTA;
                                                i = 0;
                                                break evaluate;
                                            }
                                            courierStore2.records.remove(evicted.envelope.getIdString());
                                        }
                                        Map records = courierStore2.records;
                                        String key = identity.getIdString();
                                        courierStore2.clock.getClass();
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        courierStore2.clock.getClass();
                                        long currentTimeMillis = System.currentTimeMillis();
                                        i = 0;
                                        // Stored with the peer's ttl, the current elapsed and wall
                                        // times, the clamped hops and the sender's status as
                                        // source; the store is marked dirty.
                                        records.put(key, new CourierRecord(identity, ttl, elapsedRealtime, currentTimeMillis, hops, verificationStatus));
                                        courierStore2.dirty = true;
                                        outcome = StoreResult.STORED;
                                    } else {
                                        outcome = StoreResult.REFUSED_QUOTA;
                                        i = 0;
                                    }
                                }
                            }
                        }
                        // The outcome becomes the reply code: STORED keeps 0, REFUSED_QUOTA gives 2
                        // and ALREADY_HELD gives 4.
                        if (outcome != StoreResult.STORED) {
                            if (outcome != StoreResult.REFUSED_QUOTA) {
                                if (outcome != StoreResult.ALREADY_HELD) {
                                    throw new kotlin.NoWhenBranchMatchedException();
                                }
                                i = 4;
                            } else {
                                i = 2;
                            }
                        }
                    }
                }
                // A stored delivery counts toward this session's limit of 24 and marks every other
                // peer stalled so they are probed again.
                if (i == 0) {
                    peerSession.failures++;
                    markOthersStalled(str);
                }
                enqueueOutgoing(str, peerSession, identity.getIdBytes(), i);
                return;
            }
            // Reached when the ttl or time window check fails.
            enqueueOutgoing(str, peerSession, identity.getIdBytes(), 3);
        }
    }

    /**
     * Entry point for every inbound frame, run under this object's monitor. Payloads that don't
     * decode are ignored; each frame charges the peer's inbound window, and frames beyond it are
     * dropped before any handler runs. The session is created on first contact, possibly evicting
     * another.
     */
    public final synchronized void onFrame(byte[] payload, String peerID) {
        CourierFrame frame = HashChecker.decodeRecord(payload);
        if (frame == null) {
            return;
        }
        RelayPeer peerSessionPeerSession = peerSession(peerID);
        SlidingWindow rateWindow = peerSessionPeerSession.inboundLimiter;
        this.clock.getClass();
        if (!rateWindow.tryAcquire(SystemClock.elapsedRealtime())) {
            return;
        }
        if (frame instanceof ProbeMessage) {
            handleProbe(peerID, peerSessionPeerSession, (ProbeMessage) frame);
        } else if (frame instanceof OfferBatch) {
            handleOffer(peerID, peerSessionPeerSession, (OfferBatch) frame);
        } else if (frame instanceof RequestMessage) {
            handleRequest(peerID, peerSessionPeerSession, (RequestMessage) frame);
        } else if (frame instanceof DeliveryMessage) {
            handleDelivery(peerID, peerSessionPeerSession, (DeliveryMessage) frame);
        } else if (frame instanceof ResponseBatch) {
            handleResponse(peerSessionPeerSession, (ResponseBatch) frame);
        } else {
            if (!(frame instanceof ReceiptMessage)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            handleReceipt(peerID, (ReceiptMessage) frame);
        }
    }

    /**
     * Settles every envelope entry of a message into a receipt and stops tracking it; a message
     * with no entries changes nothing.
     */
    public final synchronized void forgetMessage(String messageID) {
        ArrayList list = this.envelopes.getEntriesForMessage(messageID);
        if (list.isEmpty()) {
            return;
        }
        for (CacheEntry2 cacheEntry2 : (ArrayList<CacheEntry2>) list) {
            settleEnvelope(cacheEntry2);
        }
        this.host.isActive();
    }

    /**
     * Forces the session to count as stalled and lets maybeProbe offer or probe right away.
     */
    public final synchronized void refreshPeer(final String peerID) {
        final RelayPeer peerSessionPeerSession = peerSession(peerID);
        peerSessionPeerSession.stalled = true;
        maybeProbe(peerID, peerSessionPeerSession);
    }

    /**
     * Turns a peer's offers into requests and receipt replies. Offers count only when their seed
     * matches our last queued probe's nonce and arrive within 600000 ms of it. Each id is answered
     * from cache or receipts, skipped, requested as addressed to us, or requested for carrying
     * when forwardable and the budget allows; at most 64 ids are examined per probe window.
     */
    public final void handleOffer(String str, RelayPeer peerSession, OfferBatch offerBatch) {
        this.clock.getClass();
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        Integer num = peerSession.probeSeed;
        // Without a probe of ours sent to this session, every offer is ignored.
        if (num != null) {
            int seed = num;
            if (offerBatch.seed != seed) {
                return;
            }
            if (jElapsedRealtime - peerSession.lastWindowAt >= 600000L) {
                return;
            }
            // The peer truncated its list, so a new probe is wanted; maybeProbe reads this flag.
            if (offerBatch.last) {
                peerSession.needsProbe = true;
            }
            byte[] bArr = this.host.getBytes();
            String verificationStatus = this.host.getVerificationStatus(str);
            int i2;
            if (this.host.isConnected()) {
                // Carrying budget: the least of store quota, 24 minus stored deliveries and the
                // limiter's remaining count, less unverified requests still outstanding. Example:
                // quota 10, 24-20=4, limiter 7 and 1 outstanding gives 3; disconnected gives 0.
                int iMin = Math.min(this.store.remainingQuota(verificationStatus), Math.min(24 - peerSession.failures, this.perSender.remaining(jElapsedRealtime, verificationStatus)));
                Collection collectionValues = peerSession.outstanding.values();
                int unverified;
                if (collectionValues.isEmpty()) {
                    unverified = 0;
                } else {
                    unverified = 0;
                    for (OutstandingRequest outstandingRequest : (Iterable<OutstandingRequest>) collectionValues) {
                        if (!outstandingRequest.verified && ++unverified < 0) {
                            ArgumentMap.reportOverflow();
                            throw null;
                        }
                    }
                }
                i2 = iMin - unverified;
            } else {
                i2 = 0;
            }
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            PeerRateState peerRateStateRateStateFor = rateStateFor(verificationStatus);
            for (Envelope envelope : (ArrayList<Envelope>) offerBatch.envelopes) {
                int requestCount = peerSession.requestCount;
                // requestCount is reset by sendProbe, so the 64 cap spans all batches of one
                // window.
                if (requestCount >= 64) {
                    break;
                }
                peerSession.requestCount = requestCount + 1;
                byte[] id = envelope.envelopeID;
                StringBuilder sb = new StringBuilder(id.length * 2);
                for (byte b : id) {
                    sb.append("0123456789abcdef".charAt(b >> 4 & 0xf));
                    sb.append("0123456789abcdef".charAt(b & 0xf));
                }
                String string = sb.toString();
                if (peerSession.seenIds.size() < 1024) {
                    peerSession.seenIds.add(string);
                }
                byte[] bArr2 = this.cache.get(string);
                if (bArr2 != null) {
                    arrayList2.add(new ReplyEntry(envelope.envelopeID, bArr2));
                } else {
                    CourierStore2 courierStore2 = this.store;
                    ArrayList receipts;
                    synchronized (courierStore2.lock) {
                        receipts = new ArrayList(2);
                        // A receipt can exist under the id and under its unique key; expired ones
                        // are deleted and the store marked dirty, live ones are replied.
                        for (String key : (List<String>) ArgumentMap.listOf(new String[]{string, CourierStore2.makeUniqueKey(string)})) {
                            ReceiptRecord receiptRecord = (ReceiptRecord) courierStore2.receipts.get(key);
                            if (receiptRecord != null) {
                                if (courierStore2.isReceiptExpired(receiptRecord)) {
                                    courierStore2.receipts.remove(key);
                                    courierStore2.dirty = true;
                                } else {
                                    receipts.add(receiptRecord);
                                }
                            }
                        }
                    }
                    for (ReceiptRecord receiptRecord : (ArrayList<ReceiptRecord>) receipts) {
                        arrayList2.add(new ReplyEntry(envelope.envelopeID, receiptRecord.hash));
                    }
                    // A confirmed receipt is already held: nothing to request.
                    receiptCheck:
                    {
                        if (!receipts.isEmpty()) {
                            // The do-while continues the outer loop at the first sealed receipt;
                            // when all are unsealed, the labeled break falls through to the
                            // request check.
                            Iterator iterator = receipts.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break receiptCheck;
                                }
                            } while (!((ReceiptRecord) iterator.next()).sealed);
                            continue;
                        }
                    }
                    // Ids already held, being opened or already requested are skipped, and one
                    // RequestMessage carries at most 24 ids.
                    if (!this.store.containsRecord(string) && !this.pendingSends.containsKey(string) && !peerSession.outstanding.containsKey(string) && arrayList.size() < 24) {
                        boolean verified;
                        if (!this.recentHashes.containsKey(string)) {
                            // Without our key bytes nothing can be verified, so the offer is
                            // skipped.
                            if (bArr == null) {
                                continue;
                            }
                            // The status's request window must have room and the shared send
                            // limiter must admit; otherwise the offer is skipped and a probe
                            // requested. The request window is charged only once the shared
                            // limiter admitted.
                            if (peerRateStateRateStateFor.requestWindow.available(jElapsedRealtime) <= 0 || !this.sendLimiter.tryAcquire(jElapsedRealtime)) {
                                peerSession.needsProbe = true;
                                continue;
                            }
                            peerRateStateRateStateFor.requestWindow.tryAcquire(jElapsedRealtime);
                            // A failed check is remembered so later offers skip it, subject to the
                            // status's reply window.
                            verified = CourierCrypto.verifyReceipt(envelope.data, envelope.extraData, bArr, this.host.service.getResetHandler());
                            if (!verified) {
                                rememberKey(envelope.envelopeID, string, verificationStatus);
                            }
                        } else {
                            verified = false;
                        }
                        if (verified) {
                            arrayList.add(envelope.envelopeID);
                            peerSession.outstanding.put(string, new OutstandingRequest(envelope.data, envelope.extraData, true, jElapsedRealtime));
                        } else if (envelope.flag && i2 > 0) {
                            i2--;
                            arrayList.add(envelope.envelopeID);
                            peerSession.outstanding.put(string, new OutstandingRequest(envelope.data, envelope.extraData, false, jElapsedRealtime));
                        }
                    }
                }
            }
            if (!arrayList.isEmpty()) {
                trySend(str, peerSession, new RequestMessage(arrayList));
            }
            // Replies go out even when no request was queued.
            sendReplies(str, peerSession, arrayList2);
        }
    }

    /**
     * Applies receipt pairs from a peer. A pair for one of our envelopes whose expected hash
     * matches settles it and dispatches a receipt event; a matching pair for a carried record
     * replaces it with a receipt; otherwise, unless cached, it is stored as an unconfirmed receipt
     * when room allows. If any pair changed state, other peers are marked stalled and
     * host.isActive() is called.
     */
    public final void handleReceipt(String str, ReceiptMessage receiptMessage) {
        String verificationStatus = this.host.getVerificationStatus(str);
        int i = 0;
        for (ReplyEntry replyEntry : (List<ReplyEntry>) receiptMessage.replies) {
            byte[] envelopeId = replyEntry.envelopeId;
            StringBuilder sb = new StringBuilder(envelopeId.length * 2);
            for (byte b : envelopeId) {
                sb.append("0123456789abcdef".charAt(b >> 4 & 0xf));
                sb.append("0123456789abcdef".charAt(b & 0xf));
            }
            String string2 = sb.toString();
            CacheEntry2 entry = this.envelopes.getEntry(string2);
            if (entry != null) {
                byte[] bArr = entry.expectedHash;
                byte[] bArr2 = replyEntry.hash;
                // Lengths must match, then differences are OR-accumulated over every byte so the
                // comparison time doesn't depend on where bytes differ.
                if (bArr.length != bArr2.length) {
                    continue;
                }
                int length = bArr.length;
                int diff = 0;
                for (int i2 = 0; i2 < length; i2++) {
                    diff |= bArr[i2] ^ bArr2[i2];
                }
                if (diff != 0) {
                    continue;
                }
                // Fetched before settleEnvelope removes the entry; null when no key is pinned.
                byte[] bArrKey = this.keys.getKey(entry.recipientFingerprint);
                settleEnvelope(entry);
                CourierBridge courierBridge = this.host;
                String messageId = entry.messageId;
                String fingerprint = entry.recipientFingerprint;
                courierBridge.getClass();
                ViewActions receiptEvent = new ViewActions(messageId, fingerprint, bArrKey, 3);
                KeyStore2.dispatch(courierBridge.service, receiptEvent);
            } else {
                CourierRecord record = this.store.getRecord(string2);
                if (record != null) {
                    // The reply must match bytes 47 to 63 of the carried envelope, and an id
                    // waiting to be opened is kept.
                    if (!CourierCrypto.matchesHash(ArrayUtilsKt.copyOfRangeBytes(47, record.envelope.bytes, 63), replyEntry.hash) || this.pendingIds.contains(string2)) {
                        continue;
                    }
                    // The held record is replaced by a receipt that keeps its remaining minutes.
                    // Its forward bookkeeping is dropped with it.
                    long remainingMinutes = this.store.remainingMinutes(record);
                    this.store.removeRecord(string2);
                    this.forwardCounts.remove(string2);
                    this.deliveredTo.remove(string2);
                    this.store.putReceipt(replyEntry.envelopeId, replyEntry.hash, remainingMinutes);
                } else {
                    if (this.cache.get(string2) != null) {
                        continue;
                    }
                    CourierStore2 courierStore22 = this.store;
                    byte[] bArr5 = replyEntry.envelopeId;
                    byte[] bArr6 = replyEntry.hash;
                    boolean stored;
                    synchronized (courierStore22.lock) {
                        insert:
                        {
                            if (!courierStore22.closed) {
                                StringBuilder sb2 = new StringBuilder(bArr5.length * 2);
                                for (byte b : bArr5) {
                                    sb2.append("0123456789abcdef".charAt(b >> 4 & 0xf));
                                    sb2.append("0123456789abcdef".charAt(b & 0xf));
                                }
                                String string3 = sb2.toString();
                                ReceiptRecord receiptRecord = (ReceiptRecord) courierStore22.receipts.get(string3);
                                // Stored only when no receipt exists for the id, or the existing
                                // one is unsealed, has a different hash and has no second entry
                                // under its unique key.
                                if ((receiptRecord == null || !receiptRecord.sealed && !Arrays.equals(receiptRecord.hash, bArr6))
                                        && (receiptRecord == null || !courierStore22.receipts.containsKey(CourierStore2.makeUniqueKey(string3)))) {
                                    Collection collectionValues = courierStore22.receipts.values();
                                    ArrayList arrayList = new ArrayList();
                                    for (Object obj : collectionValues) {
                                        if (!((ReceiptRecord) obj).sealed) {
                                            arrayList.add(obj);
                                        }
                                    }
                                    if (arrayList.size() >= 512) {
                                        // Full: evict from the group holding the most unconfirmed receipts.
                                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                                        // Unsealed receipts are grouped by their group field in
                                        // first-seen order, and the largest group is found with
                                        // ties kept first.
                                        for (Object obj : arrayList) {
                                            String group = ((ReceiptRecord) obj).group;
                                            Object groupList = linkedHashMap.get(group);
                                            if (groupList == null) {
                                                groupList = new ArrayList();
                                                linkedHashMap.put(group, groupList);
                                            }
                                            ((List) groupList).add(obj);
                                        }
                                        Iterator iterator = ((Iterable) linkedHashMap.entrySet()).iterator();
                                        Object largestEntry;
                                        if (!iterator.hasNext()) {
                                            largestEntry = null;
                                        } else {
                                            largestEntry = iterator.next();
                                            if (iterator.hasNext()) {
                                                int size = ((List) ((Map.Entry) largestEntry).getValue()).size();
                                                do {
                                                    Object next = iterator.next();
                                                    int size2 = ((List) ((Map.Entry) next).getValue()).size();
                                                    if (size < size2) {
                                                        largestEntry = next;
                                                        size = size2;
                                                    }
                                                } while (iterator.hasNext());
                                            }
                                        }
                                        Map.Entry largest = (Map.Entry) largestEntry;
                                        if (largest == null) {
                                            stored = false;
                                            break insert;
                                        }
                                        List own = (List) linkedHashMap.get(verificationStatus);
                                        int ownCount = own != null ? own.size() : 0;
                                        // When the sender's group isn't the largest yet is as
                                        // large (a tie), the receipt is refused; when it is the
                                        // largest, it evicts from itself.
                                        if (!Objects.equals(largest.getKey(), verificationStatus) && ownCount >= ((List) largest.getValue()).size()) {
                                            stored = false;
                                            break insert;
                                        }
                                        Object victim = null;
                                        // The victim is the first receipt in the group whose
                                        // baseKey differs from this id, so a receipt never
                                        // displaces one for the same envelope.
                                        for (Object obj : (Iterable) largest.getValue()) {
                                            if (!Objects.equals(((ReceiptRecord) obj).baseKey, string3)) {
                                                victim = obj;
                                                break;
                                            }
                                        }
                                        ReceiptRecord evicted = (ReceiptRecord) victim;
                                        if (evicted == null) {
                                            stored = false;
                                            break insert;
                                        }
                                        courierStore22.receipts.remove(evicted.uniqueKey);
                                    }
                                    byte[] idCopy = Arrays.copyOf(bArr5, bArr5.length);
                                    byte[] hashCopy = Arrays.copyOf(bArr6, bArr6.length);
                                    courierStore22.clock.getClass();
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    courierStore22.clock.getClass();
                                    long currentTimeMillis = System.currentTimeMillis();
                                    // A copied, unsealed receipt stamped with current times, 2880
                                    // as its last numeric argument and the sender's status as
                                    // group.
                                    courierStore22.addReceipt(new ReceiptRecord(idCopy, hashCopy, false, 0L, elapsedRealtime, currentTimeMillis, 2880L, verificationStatus));
                                    courierStore22.dirty = true;
                                    stored = true;
                                } else {
                                    stored = false;
                                }
                            } else {
                                stored = false;
                            }
                        }
                    }
                    if (!stored) {
                        continue;
                    }
                }
            }
            // Reached for each pair that settled an envelope, replaced a record or stored a
            // receipt.
            i = 1;
        }
        if (i != 0) {
            markOthersStalled(str);
            this.host.isActive();
        }
    }

    /**
     * Handles a peer's probe: decodes its announced hashes, sends our own probe if ours is 60000
     * ms old or more, and runs our offers against the new filter. Probes within 20000 ms of the
     * last handled one go no further than the resets.
     */
    public final void handleProbe(String str, RelayPeer peerSession, ProbeMessage probeMessage) {
        long[] jArrDecodeGolombList;
        this.clock.getClass();
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        // These resets run even for a probe the 20000 ms check ignores; backoffUntil drops far
        // below any elapsedRealtime value, so maybeProbe stops waiting.
        peerSession.probeStarted = true;
        peerSession.ready = false;
        peerSession.backoffUntil = -4611686018427387904L;
        if (jElapsedRealtime - peerSession.lastProbeAt < 20000L) {
            return;
        }
        peerSession.lastProbeAt = jElapsedRealtime;
        long j = probeMessage.modulus;
        byte[] bArr;
        // A modulus of zero or no bits gives an empty list, so runProbe filters nothing.
        if (j > 0L && (bArr = probeMessage.bits).length != 0) {
            jArrDecodeGolombList = CommonUtils.decodeGolombList(probeMessage.hashCount, j, bArr);
        } else {
            jArrDecodeGolombList = new long[0];
        }
        ProbeState probeState = peerSession.probe = new ProbeState(probeMessage.nonce, probeMessage.modulus, jArrDecodeGolombList, jElapsedRealtime);
        // A new probe opens a new window: offered ids and the delivery count start over.
        peerSession.lastSent.clear();
        peerSession.deliveryCount = 0;
        if (jElapsedRealtime - peerSession.lastWindowAt >= 60000L) {
            sendProbe(str, peerSession);
        }
        peerSession.stalled = !runProbe(str, peerSession, probeState);
    }

    /**
     * Serves a peer's requests with DeliveryMessage frames. Only ids offered to this session
     * within 60000 ms and not already sent in it are delivered. Each delivery may carry half the
     * record's remaining hops as a share, tracked until handleResponse or dropPeer settles it.
     */
    public final void handleRequest(String str, RelayPeer peerSession, RequestMessage requestMessage) {
        this.clock.getClass();
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        CourierBridge courierBridge = this.host;
        courierBridge.getClass();
        boolean zIsEnabled = CourierBridge.isEnabled();
        String verificationStatus = courierBridge.getVerificationStatus(str);
        for (byte[] bArr : (ArrayList<byte[]>) requestMessage.ids) {
            // At most 24 deliveries per probe window; the remaining ids are ignored.
            if (peerSession.deliveryCount >= 24) {
                return;
            }
            StringBuilder sb = new StringBuilder(bArr.length * 2);
            for (byte b : bArr) {
                sb.append("0123456789abcdef".charAt(b >> 4 & 0xf));
                sb.append("0123456789abcdef".charAt(b & 0xf));
            }
            String string = sb.toString();
            Long l = (Long) peerSession.lastSent.get(string);
            if (l != null && jElapsedRealtime - l.longValue() < 60000L) {
                HashMap sent = peerSession.sent;
                if (!sent.containsKey(string)) {
                    CourierStore2 courierStore2 = this.store;
                    CourierRecord record = courierStore2.getRecord(string);
                    if (record == null) {
                        continue;
                    }
                    if (!courierStore2.isExpired(record, zIsEnabled)) {
                        int i = record.hops;
                        HashMap map = this.forwardCounts;
                        Integer num = (Integer) map.get(string);
                        int iIntValue = i - (num != null ? num.intValue() : 0);
                        HashMap delivered = this.deliveredTo;
                        Set set = (Set) delivered.get(string);
                        boolean z = set != null && set.contains(verificationStatus);
                        // Hand off half of the remaining hops unless this peer already got a share.
                        int i2;
                        if (!z) {
                            if (iIntValue > 1) {
                                // Integer halving: remaining 5 gives 2, 2 gives 1, 1 or less gives
                                // 0.
                                i2 = iIntValue / 2;
                            } else {
                                i2 = 0;
                            }
                        } else {
                            i2 = 0;
                        }
                        // The record's age in minutes, clamped to 0..65535, travels with the bytes
                        // and the share.
                        int iClamp = (int) MathUtils.clampLong(courierStore2.ageMinutes(record), 0L, 65535L);
                        // When the frame can't be queued, the rest of the request is dropped.
                        if (!trySend(str, peerSession, new DeliveryMessage(iClamp, record.envelope.bytes, i2))) {
                            return;
                        }
                        peerSession.deliveryCount++;
                        // Share and status are kept so a response or a dropped peer undoes exactly
                        // this bookkeeping.
                        sent.put(string, new TimedEntry(i2, jElapsedRealtime, verificationStatus));
                        if (i2 > 0) {
                            Integer num2 = (Integer) map.get(string);
                            map.put(string, Integer.valueOf((num2 != null ? num2.intValue() : 0) + i2));
                            Object recipients = delivered.get(string);
                            if (recipients == null) {
                                recipients = new HashSet();
                                delivered.put(string, recipients);
                            }
                            ((Set) recipients).add(verificationStatus);
                        }
                    }
                }
            }
        }
    }

    /**
     * Queues a coded response and stamps lastActivity. The queue is flushed at once when no
     * requests of ours are outstanding to this peer or 24 items wait; otherwise it waits for a
     * later flush.
     */
    public final void enqueueOutgoing(String str, RelayPeer peerSession, byte[] bArr, int i) {
        ArrayList outgoing = peerSession.outgoing;
        outgoing.add(new OutgoingItem(bArr, i));
        this.clock.getClass();
        peerSession.lastActivity = SystemClock.elapsedRealtime();
        if (peerSession.outstanding.isEmpty() || outgoing.size() >= 24) {
            flushOutgoing(str, peerSession);
        }
    }

    /**
     * Subtracts a share from the in-flight sum, deleting the entry at zero or below: 3 minus 2
     * leaves 1, 3 minus 3 removes it, and an absent entry counts as 0.
     */
    public final void decrementCount(int i, String str) {
        HashMap map = this.forwardCounts;
        Integer num = (Integer) map.get(str);
        int remaining = (num != null ? num.intValue() : 0) - i;
        if (remaining > 0) {
            map.put(str, Integer.valueOf(remaining));
        } else {
            map.remove(str);
        }
    }

    /**
     * Records an envelope id as not ours. With a source status and a new id, the status's reply
     * window must admit it or nothing is recorded; a null source or a known id bypasses the
     * window. The map is trimmed to 4096 from its least recently used end.
     */
    public final void rememberKey(byte[] bArr, String str, String str2) {
        LinkedHashMap linkedHashMap = this.recentHashes;
        if (str2 != null && !linkedHashMap.containsKey(str)) {
            PeerRateState peerRateStateRateStateFor = rateStateFor(str2);
            this.clock.getClass();
            if (!peerRateStateRateStateFor.replyWindow.tryAcquire(SystemClock.elapsedRealtime())) {
                return;
            }
        }
        linkedHashMap.put(str, bArr);
        while (linkedHashMap.size() > 4096) {
            Set setKeySet = linkedHashMap.keySet();
            Object objFirstOrNull = ListOps.firstOrNull((Iterable) setKeySet);
            if (objFirstOrNull == null) {
                return;
            } else {
                linkedHashMap.remove(objFirstOrNull);
            }
        }
    }

    /**
     * Turns one of our envelopes into a receipt and forgets it: a carried copy is removed, the
     * receipt keeps that copy's remaining minutes or 10080 when there is none, and forward
     * bookkeeping and the envelope entry are removed.
     */
    public final void settleEnvelope(CacheEntry2 cacheEntry2) {
        String str = cacheEntry2.envelopeHex;
        CourierStore2 courierStore2 = this.store;
        CourierRecord record = courierStore2.removeRecord(str);
        long jRemainingMinutes = record != null ? courierStore2.remainingMinutes(record) : 10080L;
        String str2 = cacheEntry2.envelopeHex;
        byte[] bArrDecodeHex = null;
        decode:
        {
            // Hex decoded by hand: an odd length or any non-hex character leaves the bytes null
            // and stores no receipt, while the cleanup below still runs. Example: "0a1f" gives
            // 0x0a and 0x1f.
            if (str2.length() % 2 == 0) {
                int length = str2.length() / 2;
                byte[] bArr = new byte[length];
                for (int i = 0; i < length; i++) {
                    int i2 = i * 2;
                    int iDigit = Character.digit(str2.charAt(i2), 16);
                    int iDigit2 = Character.digit(str2.charAt(i2 + 1), 16);
                    if (iDigit < 0 || iDigit2 < 0) {
                        break decode;
                    }
                    bArr[i] = (byte) (iDigit2 | iDigit << 4);
                }
                bArrDecodeHex = bArr;
            }
        }
        if (bArrDecodeHex != null) {
            courierStore2.putReceipt(bArrDecodeHex, cacheEntry2.expectedHash, jRemainingMinutes);
        }
        this.forwardCounts.remove(str2);
        this.deliveredTo.remove(str2);
        this.envelopes.remove2(str2);
    }

    /**
     * Tries to open each pending id not already being delivered. Missing records and envelopes
     * that fail to unseal or decode leave pendingIds; successes enter pendingSends with no source
     * peer and are launched as a MailDelivery. Nothing happens without our key bytes.
     */
    public final void sealPendingIds() {
        if (this.pendingIds.isEmpty()) {
            return;
        }
        CourierBridge courierBridge = this.host;
        byte[] bArr = courierBridge.getBytes();
        if (bArr == null) {
            return;
        }
        // Iterates over a copy because the loop removes from pendingIds.
        for (String str : (List<String>) ListOps.toList(this.pendingIds)) {
            HashMap map = this.pendingSends;
            if (!map.containsKey(str)) {
                CourierStore2 courierStore2 = this.store;
                CourierRecord record = courierStore2.getRecord(str);
                if (record == null) {
                    this.pendingIds.remove(str);
                    continue;
                }
                KeyStore2 service = courierBridge.service;
                Agreement cryptoContext = service.getResetHandler();
                LazyIdentity identity = record.envelope;
                kotlin.Triple unsealed = CourierCrypto.unsealMessage(identity, bArr, cryptoContext);
                CourierMessage courierMessage;
                if (unsealed != null) {
                    courierMessage = CourierMessage.decode((byte[]) unsealed.getSecond());
                } else {
                    courierMessage = null;
                }
                if (unsealed != null && courierMessage != null) {
                    map.put(str, new PendingSend(identity, unsealed, null, courierStore2.ageMinutes(record), record.hops));
                    kotlin.Triple delivery = new kotlin.Triple(str, (byte[]) unsealed.getFirst(), courierMessage);
                    MailDelivery task = new MailDelivery(service, delivery);
                    KeyStore2.launch(service.getScope(), service.getSendScope(), task);
                } else {
                    this.pendingIds.remove(str);
                }
            }
        }
    }

    /**
     * Queues a frame only when the session's limiter, the shared probeLimiter and the status's
     * sendWindow all have room. All three are charged only after the service accepted the frame,
     * so a refused send costs nothing.
     */
    public final boolean trySend(String str, RelayPeer peerSession, CourierFrame courierMessage) {
        this.clock.getClass();
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        PeerRateState peerRateStateRateStateFor = rateStateFor(this.host.getVerificationStatus(str));
        if (peerSession.rateLimiter.available(jElapsedRealtime) <= 0 || this.probeLimiter.available(jElapsedRealtime) <= 0 || peerRateStateRateStateFor.sendWindow.available(jElapsedRealtime) <= 0) {
            return false;
        }
        CourierBridge courierBridge = this.host;
        courierBridge.getClass();
        KeyStore2 service = courierBridge.service;
        // Refused when the service is disabled, the peer isn't among its sent ids, the bridge says
        // to skip it, or queueFrame returns false.
        boolean z = !(service.getEnabled() && service.getSentIds().contains(str) && !service.getBridge().shouldSkipPeer(str)) || !service.queueFrame(new PendingFrame(str, courierMessage));
        if (z) {
            return false;
        }
        peerSession.rateLimiter.tryAcquire(jElapsedRealtime);
        this.probeLimiter.tryAcquire(jElapsedRealtime);
        peerRateStateRateStateFor.sendWindow.tryAcquire(jElapsedRealtime);
        return true;
    }

    /**
     * Sends pairs as ReceiptMessage frames of at most 14, returning false at the first refused
     * chunk. Pairs of each queued chunk enter knownPairs, which stops growing at 1024, so runProbe
     * won't resend them. An empty list counts as success.
     */
    public final boolean sendReplies(String str, RelayPeer peerSession, List list) {
        if (list.isEmpty()) {
            return true;
        }
        for (List list2 : (ArrayList<List>) ListOps.chunked(14, list)) {
            if (!trySend(str, peerSession, new ReceiptMessage(list2))) {
                return false;
            }
            for (ReplyEntry replyEntry : (List<ReplyEntry>) list2) {
                AbstractCollection knownPairs = peerSession.knownPairs;
                if (knownPairs.size() >= 1024) {
                    break;
                }
                knownPairs.add(HexUtils.encodeHex(replyEntry.envelopeId).concat(HexUtils.encodeHex(replyEntry.hash)));
            }
        }
        return true;
    }

    /**
     * Sends our probe: a fresh random nonce salts the ids of all held records and every
     * recentHashes value into a filter built with 400 and 0.01, sent with our carrying capacity.
     * On success the nonce becomes probeSeed, which handleOffer requires of the peer's offers, and
     * a new window opens.
     */
    public final boolean sendProbe(String str, RelayPeer peerSession) {
        int i;
        this.clock.getClass();
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        int iNextInt = this.random.nextInt();
        ArrayList arrayList = new ArrayList();
        CourierStore2 courierStore2 = this.store;
        for (CourierRecord record : (List<CourierRecord>) courierStore2.listRecords()) {
            arrayList.add(SaltUtil.saltedBytes(iNextInt, record.envelope.getIdBytes()));
        }
        Collection collectionValues = this.recentHashes.values();
        List hashes = ListOps.toList((Iterable) collectionValues);
        Iterator it2 = new ReversedList(hashes).iterator();
        while (true) {
            ListIterator delegate = (ListIterator) ((ReversedIterator) it2).delegate;
            if (!delegate.hasPrevious()) {
                break;
            }
            arrayList.add(SaltUtil.saltedBytes(iNextInt, (byte[]) delegate.previous()));
        }
        ProbeFilter probeFilter = CommonUtils.buildBloomFilter(arrayList, 400, 0.01d);
        CourierBridge courierBridge = this.host;
        String verificationStatus = courierBridge.getVerificationStatus(str);
        boolean connected = courierBridge.isConnected();
        if (connected) {
            int iRemainingQuota = courierStore2.remainingQuota(verificationStatus);
            // Capacity is the least of store quota, 24 minus stored deliveries, the limiter's
            // remaining count and 24, floored at 0. Example: quota 10, failures 20, limiter 7
            // gives 4.
            int[] iArr = {24 - peerSession.failures, this.perSender.remaining(jElapsedRealtime, verificationStatus), 24};
            for (int i2 = 0; i2 < 3; i2++) {
                iRemainingQuota = Math.min(iRemainingQuota, iArr[i2]);
            }
            i = iRemainingQuota < 0 ? 0 : iRemainingQuota;
        } else {
            i = 0;
        }
        if (!trySend(str, peerSession, new ProbeMessage(connected, iNextInt, i, probeFilter.hashCount, probeFilter.modulus, probeFilter.bits))) {
            return false;
        }
        peerSession.probeSeed = Integer.valueOf(iNextInt);
        peerSession.lastWindowAt = jElapsedRealtime;
        // True only while this session hasn't handled a probe from the peer; handleProbe clears
        // it.
        peerSession.ready = !peerSession.probeStarted;
        peerSession.requestCount = 0;
        peerSession.needsProbe = false;
        return true;
    }

    /**
     * Drives a session outside frame handling. During backoff nothing happens. A peer probe under
     * 600000 ms old is answered with offers; unless a new probe is due, that sets stalled and
     * ends. Otherwise our own probe goes out once ours is 60000 ms old, clearing stalled on
     * success.
     */
    public final void maybeProbe(String str, RelayPeer peerSession) {
        this.clock.getClass();
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        if (peerSession.backoffUntil > jElapsedRealtime) {
            return;
        }
        ProbeState probeState = peerSession.probe;
        // Due when the peer truncated its offers or a request was rate-limited, and our last probe
        // is at least 120000 ms old.
        boolean z = peerSession.needsProbe && jElapsedRealtime - peerSession.lastWindowAt >= 120000L;
        if (probeState != null && jElapsedRealtime - probeState.createdAt < 600000L) {
            boolean zRunProbe = runProbe(str, peerSession, probeState);
            if (!z) {
                peerSession.stalled = !zRunProbe;
                return;
            }
        }
        if (jElapsedRealtime - peerSession.lastWindowAt < 60000L) {
            return;
        }
        if (sendProbe(str, peerSession)) {
            peerSession.stalled = false;
        }
    }

    /**
     * Returns the session for a peer, creating it on first use; before creating, least recently
     * used sessions are dropped through dropPeer until fewer than 256 remain.
     */
    public final RelayPeer peerSession(String str) {
        LinkedHashMap linkedHashMap = this.peers;
        RelayPeer peerSession = (RelayPeer) linkedHashMap.get(str);
        if (peerSession != null) {
            return peerSession;
        }
        while (linkedHashMap.size() >= 256) {
            Set setKeySet = linkedHashMap.keySet();
            Object objFirstOrNull = ListOps.firstOrNull((Iterable) setKeySet);
            if (objFirstOrNull == null) {
                break;
            }
            dropPeer((String) objFirstOrNull);
        }
        RelayPeer peerSession2 = new RelayPeer();
        linkedHashMap.put(str, peerSession2);
        return peerSession2;
    }

    /**
     * Seals a message to a recipient and starts carrying it. Checks run in order: store loaded,
     * message not tracked, a pinned key encoding to the lowercase fingerprint, an encoded message
     * of at most 318 bytes, fewer than 20 entries counted for the fingerprint, fewer than 100
     * entries overall, and our key present and different. The envelope is then recorded, stored
     * and announced to every peer.
     */
    public final synchronized SubmitResult submit(final String messageID, final String recipientFingerprint, final CourierMessage message) {
        EnvelopeStore envelopeStore = this.envelopes;
        boolean initialized;
        synchronized (envelopeStore.lock) {
            envelopeStore.loadEntries();
            initialized = envelopeStore.initialized;
        }
        if (!initialized) {
            return SubmitResult.FAILED;
        }
        if (this.envelopes.hasMessage(messageID)) {
            return SubmitResult.ALREADY_TRACKED;
        }
        byte[] bArr2 = this.keys.getKey(recipientFingerprint);
        if (bArr2 == null) {
            return SubmitResult.NO_PROVEN_KEY;
        }
        String strEncode = PeerIdentityCache.encode(bArr2);
        Locale locale = Locale.ROOT;
        String recipientFingerprint2 = recipientFingerprint.toLowerCase(locale);
        if (!strEncode.equals(recipientFingerprint2)) {
            return SubmitResult.NO_PROVEN_KEY;
        }
        byte[] bArrEncode = message.encode();
        if (bArrEncode == null) {
            return SubmitResult.FAILED;
        }
        if (bArrEncode.length > 318) {
            return SubmitResult.TOO_LONG;
        }
        if (this.envelopes.countByMessage(recipientFingerprint) >= 20) {
            return SubmitResult.CAP_REACHED;
        }
        EnvelopeStore envelopeStore2 = this.envelopes;
        int size;
        synchronized (envelopeStore2.lock) {
            envelopeStore2.loadEntries();
            size = ((LinkedHashMap) envelopeStore2.envelopes).size();
        }
        if (size >= 100) {
            return SubmitResult.CAP_REACHED;
        }
        byte[] byteSender = this.host.getBytes();
        if (byteSender == null) {
            return SubmitResult.FAILED;
        }
        // Refuse to seal a message to our own key.
        if (byteSender.length == bArr2.length) {
            // Same constant-time comparison as in handleReceipt; identical keys return FAILED.
            int length = byteSender.length;
            int diff = 0;
            for (int i = 0; i < length; i++) {
                diff |= byteSender[i] ^ bArr2[i];
            }
            if (diff == 0) {
                return SubmitResult.FAILED;
            }
        }
        Agreement cryptoContext = this.host.service.getResetHandler();
        this.clock.getClass();
        // The current hour since the epoch is passed with the keys and encoded message.
        final SealedResult sealedResultSealMessage = CourierCrypto.sealMessage(bArr2, byteSender, cryptoContext, bArrEncode, System.currentTimeMillis() / 3600000L);
        if (sealedResultSealMessage == null) {
            return SubmitResult.FAILED;
        }
        final String envelope_hex = ((LazyIdentity) sealedResultSealMessage.envelope).getIdString();
        EnvelopeStore envelopeStore3 = this.envelopes;
        String recipient_fingerprint = recipientFingerprint.toLowerCase(locale);
        envelopeStore3.put2(envelope_hex, messageID, recipient_fingerprint, (byte[]) sealedResultSealMessage.proof);
        // nextInt(21) picks 0 to 20 inclusive, handed to the store together with 8.
        long delay = this.random.nextInt(21);
        this.store.store((LazyIdentity) sealedResultSealMessage.envelope, delay, 8);
        this.host.isActive();
        // null matches no peer key, so every session is marked stalled.
        markOthersStalled(null);
        this.host.putMessage(messageID);
        return SubmitResult.SEALED;
    }

    /** Our own sent envelopes and those found addressed to us (waiting to be opened). */
    public final boolean isOwnEnvelope(String idHex) {
        if (this.envelopes.containsEnvelope(idHex)) {
            return true;
        }
        // Read under this object's monitor, the one the synchronized entry points hold while
        // handlers change the set.
        synchronized (this) {
            return this.pendingIds.contains(idHex);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, be thrown without a
     * throws clause; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
