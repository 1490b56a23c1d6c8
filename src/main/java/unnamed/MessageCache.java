/*
 * Stores outgoing packets for later delivery and tracks each message's delivery state by ID.
 * cacheMessage sends a packet to a per-peer list when the recipient is a favorite, and otherwise
 * to a shared queue bounded at 100 entries and 20 per recipient. The evict methods enforce those
 * bounds and age out old entries. onDeliveryFailed schedules a retry with a growing delay or drops
 * the message after five attempts, and onDelivered removes the message and records when it was
 * delivered. cacheMessage, onDeliveryFailed and onDelivered hold lock while touching the shared
 * queue; the evict methods take no lock themselves, so their callers must hold it.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class MessageCache {

    /**
     * Non-favorite messages in insertion order, capped at 100 by cacheMessage. ArrayDeque is not
     * synchronized, so every read and write here happens under lock.
     */
    public final ArrayDeque cacheQueue = new ArrayDeque(100);
    /**
     * Optional. While it or its delegate is null, every recipient is treated as a non-favorite.
     */
    public RssiMonitor favoritesSource;
    public final Object lock = new Object();
    public final CoroutineScope scope;
    /**
     * Delivery state per message ID. It is set to PENDING when a message is cached and removed on
     * delivery or on final failure.
     */
    public final ConcurrentHashMap<String, DeliveryState> statusById = new ConcurrentHashMap<>();
    /**
     * Maps a recipient hex ID to an AtomicInteger count of that recipient's messages in
     * cacheQueue. Counters are created on demand, and none of the methods shown removes one.
     */
    public final ConcurrentHashMap countByPeer = new ConcurrentHashMap();
    /**
     * One copy-on-write list per favorite recipient, holding at most 1000 messages each; it is
     * used without lock.
     */
    public final ConcurrentHashMap<String, CopyOnWriteArrayList<StoredMessage>> favoritesByPeer = new ConcurrentHashMap<>();
    /**
     * Delivery time in epoch milliseconds per message ID, written by onDelivered.
     */
    public final ConcurrentHashMap<String, Long> deliveredAt = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Long> failedIds = new ConcurrentHashMap<>();

    public MessageCache() {
        super();
        CoroutineDispatcher io = ky.f;
        DefaultIoScheduler ios = DefaultIoScheduler.INSTANCE;

        CoroutineScope appCoroutineScope = Helpers.combine(ios, ios);
        // A job is added when the context does not carry one yet
        if (!CommonUtils.containsJob(appCoroutineScope.getCoroutineContext())) {
            appCoroutineScope = CommonUtils.withJob(ComparatorFactory.plus(ios, JobFactory.newJob()));
        }
        this.scope = appCoroutineScope;

        // Both tasks are launched on the cache's own scope as soon as the cache is built, and each
        // receives this cache.
        Launcher.launch(this.scope, null, null, new CacheEvictionTask(this, null), 3);
        Launcher.launch(this.scope, null, null, new RetryFailedMessages(this, null), 3);
    }

    /**
     * Caches packet under messageID unless it is a skipped type, a broadcast, larger than 50000
     * bytes or lacks a recipient. A repeated messageID is not detected: its status is overwritten
     * and a second entry is stored.
     */
    public final void cacheMessage(ProtocolPacket packet, String messageID) {
        byte messageType = packet.type;

        EnumEntries enumEntries = PacketType.entries;
        // Packets of types 16, 17, 1 and 3 are never cached; only their type name is reported.
        if (messageType != 16 && messageType != 17 && messageType != 1 && messageType != 3) {
            final byte[] s2 = packet.recipientID;

            // Broadcast packets are not kept for store-and-forward
            if (s2 != null && Arrays.equals(s2, EmptyBytes.BROADCAST)) {
                return;
            }
            final int length = packet.payload.length;

            // The limit is strict, so a payload of exactly 50000 bytes is still cached.
            if (length > 50000) {
                StringChecks.requireJoined("Skipping store-forward cache for large payload (", length, " bytes)", "msg");
                return;
            }
            final byte[] s3 = packet.recipientID;
            String hex = s3 != null ? HexUtils.encodeHex(s3) : null;
            // A null or empty recipient hex leaves the packet uncached and creates no status
            // entry.
            if (hex != null && hex.length() != 0) {
                final RssiMonitor favoritesSource = this.favoritesSource;
                boolean isPeerFavorite;
                if (favoritesSource != null) {
                    MeshDelegate meshDelegate = favoritesSource.service.delegate;
                    // Favorite status is read from the mesh delegate once, at caching time, and
                    // stored on the message.
                    isPeerFavorite = meshDelegate != null ? meshDelegate.isFavorite(hex) : false;
                } else {
                    isPeerFavorite = false;
                }
                StoredMessage pendingIsPeerFavorite = new StoredMessage(packet, System.currentTimeMillis(), messageID, isPeerFavorite, hex);

                // The status is written before the message is stored, so it exists even while this
                // thread waits for lock.
                this.statusById.put(messageID, DeliveryState.PENDING);

                if (isPeerFavorite) {
                    ConcurrentHashMap favoritesByPeer = this.favoritesByPeer;
                    SwitchFunction1 asMessageCache = new SwitchFunction1(18);
                    // computeIfAbsent on ConcurrentHashMap creates the peer's list at most once,
                    // so concurrent callers add to the same list.
                    Object favoritesList = favoritesByPeer.computeIfAbsent(hex, new FunctionAdapter(19, asMessageCache));
                    CopyOnWriteArrayList messageList = (CopyOnWriteArrayList) favoritesList;
                    messageList.add(pendingIsPeerFavorite);

                    // Favorites keep at most 1000 messages, the oldest goes first
                    if (messageList.size() > 1000) {
                        // One removal per add keeps the list at exactly 1000 once it has
                        // overflowed; for example, the 1001st message pushes out the first.
                        messageList.remove(0);
                    }
                    Intrinsics.checkNotNullParameter(Helpers.joinWithCount("Cached message for favorite peer ", StringUtil.take(8, hex), "... (", messageList.size(), " total)"),
                            "msg");
                } else {
                    // The whole sequence of expiry, limit checks, eviction and insertion runs
                    // under one lock, so size and count checks cannot interleave with other locked
                    // writers.
                    synchronized (this.lock) {
                        // Expired entries are removed first, so the limits below count only live
                        // messages.
                        this.evictExpired();
                        ConcurrentHashMap countByPeer = this.countByPeer;
                        SwitchFunction1 asBattery = new SwitchFunction1(19);
                        Object counter = countByPeer.computeIfAbsent(hex, new FunctionAdapter(20, asBattery));
                        // At most 20 messages per recipient
                        if (((AtomicInteger) counter).get() >= 20 && !this.evictOldestForPeer(hex)) {
                            Intrinsics.checkNotNullParameter("SECURITY: Per-recipient limit reached for " + StringUtil.take(8, hex)
                                    + "..., cannot evict - using fair eviction", "msg");
                            this.evictFairly();
                        }
                        // Each evictFairly call on a non-empty queue removes exactly one message.
                        // The loop therefore ends once the queue is below 100, and the new message
                        // brings it to at most 100.
                        while (cacheQueue.size() >= 100) {
                            this.evictFairly();
                        }
                        cacheQueue.addLast(pendingIsPeerFavorite);
                        ConcurrentHashMap countByPeer2 = this.countByPeer;
                        SwitchFunction1 counterFactory = new SwitchFunction1(20);
                        // The counter is looked up again and is incremented only after the message
                        // has been appended to the queue.
                        int incrementAndGet = ((AtomicInteger) countByPeer2.computeIfAbsent(hex, new FunctionAdapter(18, counterFactory)))
                                .incrementAndGet();
                        Intrinsics.checkNotNullParameter("Cached message for peer " + StringUtil.take(8, hex) + "... (" + cacheQueue.size() + " total in cache, "
                                + incrementAndGet + " for this recipient)", "msg");
                    }
                }
                return;
            }
            return;
        }
        Helpers.requirePrefixed("Skipping cache for message type: ", ContactStore.typeName(messageType), "msg");
    }

    /**
     * Drops non-favorite queued messages whose timestamp is before the cutoff, first lowering each
     * one's recipient counter. Favorites and newer messages stay. Callers must hold lock.
     */
    public final void evictExpired() {
        // Messages older than 12 hours expire, favorites excepted
        long expiryWindow = System.currentTimeMillis() - 43200000L;

        final ArrayDeque queue = this.cacheQueue;
        int size = queue.size();
        ArrayList expiredMessages = new ArrayList();

        // Matches are collected first and removed afterwards, so the deque is never changed while
        // it is being iterated.
        for (Object next : queue) {
            StoredMessage cache = (StoredMessage) next;
            if (!cache.isForFavorite && cache.timestamp < expiryWindow) {
                expiredMessages.add(next);
            }
        }

        if (!expiredMessages.isEmpty()) {
            for (StoredMessage message : (ArrayList<StoredMessage>) expiredMessages) {
                AtomicInteger ai = (AtomicInteger) this.countByPeer.get(message.recipientPeerID);
                if (ai != null) {
                    ai.updateAndGet(new ExpiryFilter(0));
                }
            }
            CollectionsKt.removeAll(queue, new TimestampPredicate(10, expiryWindow));
            // The removed count is the size difference; 40 entries before and 35 after gives 5.
            int sum = size - queue.size();

            // 43200000 / 3600000 is 12, the hour figure shown in the message.
            long ttlInHours = 43200000L / 3600000;

            StringChecks.requireBuilt(new StringBuilder("Cleaned up ").append(sum).append(" old cached messages (TTL: ").append(ttlInHours), "h)",
                    "msg");
        }
    }

    /**
     * Removes the queued message for peerID with the smallest timestamp and lowers that peer's
     * counter. It returns false and changes nothing when the peer has no queued message. Callers
     * must hold lock.
     */
    public final boolean evictOldestForPeer(final String peerID) {
        final ArrayDeque messageCache = this.cacheQueue;
        final ArrayList objList = new ArrayList();

        for (Object element : messageCache) {
            if (Intrinsics.areEqual(((StoredMessage) element).recipientPeerID, peerID)) {
                objList.add(element);
            }
        }

        // Oldest message of this recipient
        final Iterator ms = objList.iterator();
        Object oldest;
        if (!ms.hasNext()) {
            oldest = null;
        } else {
            oldest = ms.next();
            if (ms.hasNext()) {
                long acquire = ((StoredMessage) oldest).timestamp;
                // The strict comparison keeps the earlier entry in queue order when timestamps
                // tie.
                do {
                    Object obj2 = ms.next();
                    long b = ((StoredMessage) obj2).timestamp;
                    if (acquire > b) {
                        oldest = obj2;
                        acquire = b;
                    }
                } while (ms.hasNext());
            }
        }
        StoredMessage message = (StoredMessage) oldest;
        if (message != null) {
            // ArrayDeque.remove drops the first element equal to message.
            messageCache.remove(message);
            AtomicInteger ai = (AtomicInteger) this.countByPeer.get(peerID);
            if (ai != null) {
                ai.updateAndGet(new ExpiryFilter(2));
            }
            Helpers.requireWrapped("SECURITY: Evicted oldest message for recipient ", StringUtil.take(8, peerID), "... (per-recipient limit)", "msg");
            return true;
        }
        return false;
    }

    /**
     * Evicts at most one message: the oldest message of the recipient with the highest positive
     * counter, or failing that the oldest message in the whole queue. It does nothing on an empty
     * queue. Example: counters A=3 and B=7 select B.
     */
    public final void evictFairly() {
        final ArrayDeque var = this.cacheQueue;
        if (var.isEmpty()) {
            return;
        }

        ConcurrentHashMap countByPeer = this.countByPeer;

        Set entrySet = countByPeer.entrySet();
        ArrayList destination = new ArrayList();

        for (Object element : entrySet) {
            // Zero counters are skipped, so a recipient is never chosen on the strength of an
            // empty count.
            if (((AtomicInteger) ((Map.Entry) element).getValue()).get() > 0) {
                destination.add(element);
            }
        }

        // Recipient with the most cached messages
        Iterator itr = destination.iterator();
        Object maxHeadCount;
        if (!itr.hasNext()) {
            maxHeadCount = null;
        } else {
            maxHeadCount = itr.next();
            if (itr.hasNext()) {
                int maxValue = ((AtomicInteger) ((Map.Entry) maxHeadCount).getValue()).get();
                do {
                    Object e = itr.next();
                    int headcount = ((AtomicInteger) ((Map.Entry) e).getValue()).get();
                    // On a tie the recipient seen first wins, and ConcurrentHashMap iteration
                    // order is not defined, so which tied recipient is chosen can vary.
                    if (maxValue < headcount) {
                        maxHeadCount = e;
                        maxValue = headcount;
                    }
                } while (itr.hasNext());
            }
        }

        Map.Entry entry = (Map.Entry) maxHeadCount;

        String key;
        if (entry != null) {
            key = (String) entry.getKey();
        } else {
            key = null;
        }

        if (key != null) {
            AtomicInteger counter = (AtomicInteger) countByPeer.get(key);
            int headcount = counter != null ? counter.get() : 0;

            // When the counter claims messages but none is queued for that key, evictOldestForPeer
            // returns false and the whole-queue fallback below runs.
            if (this.evictOldestForPeer(key)) {
                Intrinsics.checkNotNullParameter(Helpers.joinWithCount("SECURITY: Fair eviction - removed oldest from recipient ", key, " (had ", headcount, " messages)"),
                        "msg");
                return;
            }
        }

        // Otherwise the oldest message in the whole cache goes
        Object oldestMessage = null;
        Iterator itr2 = var.iterator();
        if (itr2.hasNext()) {
            oldestMessage = itr2.next();
            if (itr2.hasNext()) {
                long headcount = ((StoredMessage) oldestMessage).timestamp;
                do {
                    Object nextCount = itr2.next();
                    long currentMessageCount = ((StoredMessage) nextCount).timestamp;
                    if (headcount > currentMessageCount) {
                        oldestMessage = nextCount;
                        headcount = currentMessageCount;
                    }
                } while (itr2.hasNext());
            }
        }

        StoredMessage oldestCacheMessage = (StoredMessage) oldestMessage;

        if (oldestCacheMessage != null) {
            var.remove(oldestCacheMessage);
            // This lowers the counter of the removed message's own recipient, which need not be
            // the key chosen above.
            AtomicInteger ai = (AtomicInteger) countByPeer.get(oldestCacheMessage.recipientPeerID);
            if (ai != null) {
                ai.updateAndGet(new ExpiryFilter(3));
            }
        }
    }

    /**
     * Handles a failed send of messageID in both stores. At five or more recorded attempts the
     * message is dropped; otherwise it is marked FAILED_WILL_RETRY and given a next retry time.
     * The queue is searched under lock, and peerID's favorite list is searched after the lock is
     * released.
     */
    public final void onDeliveryFailed(String messageID, String peerID) {
        final long millis = System.currentTimeMillis();

        synchronized (this.lock) {
            Iterator iterator = this.cacheQueue.iterator();
            Object messageCache;
            // A linear search for the first queued message with this ID, leaving null when none
            // matches.
            do {
                if (!iterator.hasNext()) {
                    messageCache = null;
                    break;
                }
                messageCache = iterator.next();
            } while (!Intrinsics.areEqual(((StoredMessage) messageCache).messageID, messageID));

            StoredMessage cache = (StoredMessage) messageCache;
            if (cache != null) {
                if (cache.deliveryAttempts >= 5) {
                    Intrinsics.checkNotNullParameter("Message " + messageID + " to " + StringUtil.take(8, peerID) + "... failed after " + cache.deliveryAttempts
                            + " attempts - removing from cache", "msg");
                    // The message and its status are removed together. The counter lowered belongs
                    // to peerID, so peerID must be the message's recipient for the counts to stay
                    // accurate.
                    this.cacheQueue.remove(cache);
                    this.statusById.remove(messageID);
                    AtomicInteger integer = (AtomicInteger) this.countByPeer.get(peerID);
                    if (integer != null) {
                        integer.updateAndGet(new ExpiryFilter(1));
                    }
                } else {
                    ConcurrentHashMap statusById3 = this.statusById;
                    DeliveryState oldValue = DeliveryState.SENDING;
                    DeliveryState newValue = DeliveryState.FAILED_WILL_RETRY;
                    // The map entry changes only if it is currently SENDING; a PENDING or absent
                    // entry stays as it is. The message object is updated below either way.
                    statusById3.replace(messageID, oldValue, newValue);
                    // Exponential backoff from 5 s, capped at 5 min
                    long max = Math.min((long) (Math.pow(2.0, cache.deliveryAttempts) * 5000L), 300000L);
                    cache.deliveryState = newValue;
                    // Example: with 2 recorded attempts the delay is 2^2 × 5000 = 20000 ms, so the
                    // retry becomes due 20 s after millis.
                    cache.nextRetryTime = millis + max;
                    Intrinsics.checkNotNullParameter("Message " + messageID + " delivery failed (attempt " + cache.deliveryAttempts + "/5), will retry in "
                            + max / 1000 + "s", "msg");
                }
            }
        }

        // This lookup runs even when the queue already had a match, so a message present in both
        // stores is handled in both.
        CopyOnWriteArrayList favoritesList = (CopyOnWriteArrayList) this.favoritesByPeer.get(peerID);
        if (favoritesList != null) {
            Iterator iterator2 = favoritesList.iterator();
            Object favoritesMessageCache;
            do {
                if (!iterator2.hasNext()) {
                    favoritesMessageCache = null;
                    break;
                }
                favoritesMessageCache = iterator2.next();
            } while (!Intrinsics.areEqual(((StoredMessage) favoritesMessageCache).messageID, messageID));

            StoredMessage messageCache3 = (StoredMessage) favoritesMessageCache;
            if (messageCache3 != null) {
                int n2 = messageCache3.deliveryAttempts;
                // This uses the same five-attempt limit as the queue. No counter is touched,
                // because favorites are not counted in countByPeer.
                if (n2 >= 5) {
                    Intrinsics.checkNotNullParameter(Helpers.joinWithCount("Favorite message ", messageID, " failed after ", n2, " attempts - removing"), "msg");
                    favoritesList.remove(messageCache3);
                    this.statusById.remove(messageID);
                    return;
                }
                ConcurrentHashMap statusById = this.statusById;
                DeliveryState oldValue2 = DeliveryState.SENDING;
                DeliveryState newValue2 = DeliveryState.FAILED_WILL_RETRY;
                statusById.replace(messageID, oldValue2, newValue2);
                long j4 = Math.min((long) (Math.pow(2.0, messageCache3.deliveryAttempts) * 5000L), 300000L);
                messageCache3.deliveryState = newValue2;
                messageCache3.nextRetryTime = millis + j4;
                StringChecks.requireBuilt(StringChecks.startBuilder(j4 / 1000, "Favorite message ", messageID, " delivery failed, will retry in "), "s", "msg");
            }
            return;
        }
    }

    /**
     * Marks messageID delivered, removes it from the queue and from peerID's favorite list, and
     * records the time in deliveredAt even when neither store held the message.
     */
    public final void onDelivered(String messageID, String peerID) {
        ConcurrentHashMap statusById = this.statusById;
        // The remove that immediately follows means the status entry is gone afterwards, whatever
        // its prior state.
        statusById.replace(messageID, DeliveryState.SENDING, DeliveryState.DELIVERED);
        statusById.remove(messageID);

        synchronized (this.lock) {
            Iterator v2 = this.cacheQueue.iterator();
            Object obj3;
            do {
                if (!v2.hasNext()) {
                    obj3 = null;
                    break;
                }
                obj3 = v2.next();
            } while (!Intrinsics.areEqual(((StoredMessage) obj3).messageID, messageID));

            StoredMessage msgToUpdate = (StoredMessage) obj3;
            if (msgToUpdate != null) {
                msgToUpdate.deliveryState = DeliveryState.DELIVERED;
                Intrinsics.checkNotNullParameter("Message " + messageID + " delivered to " + StringUtil.take(8, peerID) + "... (attempt " + msgToUpdate.deliveryAttempts + ")", "msg");
                this.cacheQueue.remove(msgToUpdate);
                AtomicInteger integer = (AtomicInteger) this.countByPeer.get(peerID);
                if (integer != null) {
                    integer.updateAndGet(new ExpiryFilter(4));
                }
            }
            // Written under lock, after any queue update, whether or not a queued message was
            // found.
            this.deliveredAt.put(messageID, System.currentTimeMillis());
        }

        // Only the favorite list of the given peerID is searched.
        CopyOnWriteArrayList peerFavoriteMessageArray = (CopyOnWriteArrayList) this.favoritesByPeer.get(peerID);
        if (peerFavoriteMessageArray != null) {
            Iterator iterator2 = peerFavoriteMessageArray.iterator();
            Object messageCache2 = null;
            while (iterator2.hasNext()) {
                Object obj8 = iterator2.next();
                if (Intrinsics.areEqual(((StoredMessage) obj8).messageID, messageID)) {
                    messageCache2 = obj8;
                    break;
                }
            }
            StoredMessage msgCache = (StoredMessage) messageCache2;
            if (msgCache != null) {
                msgCache.deliveryState = DeliveryState.DELIVERED;
                peerFavoriteMessageArray.remove(msgCache);
                Intrinsics.checkNotNullParameter(Helpers.joinFive("Favorite message ", messageID, " delivered to ", StringUtil.take(8, peerID), "..."), "msg");
            }
            return;
        }
    }
}
