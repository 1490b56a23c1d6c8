/*
 * Holds routing state for incoming packets. It decides whether a packet is addressed to this node,
 * records seen payloads with timestamps, and keeps a token bucket per key for rate limiting.
 * isForMe compares the hex-encoded recipient with the fixed ID, the static ID and an ephemeral ID
 * that counts only until its expiry. markSeen and consumeToken prune their maps the same way: once
 * past 250 entries they drop stale ones, and if still over 500 they drop entries in a sorted order
 * until 500 remain. Both maps are concurrent, and each bucket is locked while it is refilled or
 * read.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class PacketRouter {
    public final String myPeerId;
    /**
     * When set, decides which recipient value isForMe treats as not addressed to this node.
     */
    public Ref.ObjectRef<PacketRetryHandler> peerState;
    public volatile String staticPeerId;
    public volatile String ephemeralPeerId;
    /**
     * Wall-clock deadline in milliseconds. ephemeralPeerId matches only while the current time is
     * at or before it.
     */
    public volatile long ephemeralExpiry;
    public final SecureRandom random;
    public final ConcurrentHashMap seenPacketTimes;
    public final ConcurrentHashMap rateLimitBuckets;
    public long lastCleanupAt;
    public int cleanupCounter;
    public final Object lock;
    public final HashMap pendingMessages;

    /**
     * The ID must be non-null. It is compared with the output of HexUtils.encodeHex, so it has to
     * use that same hex form.
     */
    public PacketRouter(String myPeerId) {
        Intrinsics.checkNotNullParameter(myPeerId, "myPeerID");
        this.myPeerId = myPeerId;
        this.random = new SecureRandom();
        LazyKt.lazy(new DefaultValueProvider(20));
        this.seenPacketTimes = new ConcurrentHashMap();
        this.rateLimitBuckets = new ConcurrentHashMap();
        this.lock = new Object();
        this.pendingMessages = new HashMap();
        Dispatchers ioDispatcher = Dispatchers.INSTANCE;
        DefaultIoScheduler dispatcher = DefaultIoScheduler.INSTANCE;
        CompletableJob parentJob = MathUtils.newParentJob();
        dispatcher.getClass();
        CommonUtils.wrapIfMissing(ComparatorFactory.combine(dispatcher, parentJob));
    }

    /**
     * Adds one token per elapsed second, capped at 5. The refill time moves forward only when time
     * has passed, so a clock that goes backwards leaves the bucket unchanged. Example: 2.5 tokens
     * and 1500 ms elapsed give min(5, 1.5 + 2.5) = 4.0. consumeToken calls this while holding the
     * bucket's lock.
     */
    public static void refill(RateBucket rateBucket, long now) {
        long elapsed = now - rateBucket.lastRefillAt;
        if (elapsed > 0) {
            rateBucket.tokens = Math.min(5.0d, (((double) elapsed) / 1000.0d) + rateBucket.tokens);
            rateBucket.lastRefillAt = now;
        }
    }

    /**
     * Returns false for a packet with no recipient or with the recipient value that peerState
     * marks as ignored. Otherwise it matches the hex form against the three known IDs.
     */
    public final boolean isForMe(ProtocolPacket packet) {
        byte[] ignoredRecipient = null;
        byte[] recipient = packet.recipientID;
        if (recipient == null) {
            return false;
        }
        Ref.ObjectRef<PacketRetryHandler> options = this.peerState;
        // With peerState set, a non-null state ignores the BROADCAST recipient and a null state
        // ignores an empty recipient. Without peerState, no recipient is ignored at this step.
        if (options != null) {
            if (options.element.state != null) {
                ignoredRecipient = EmptyBytes.BROADCAST;
            } else {
                ignoredRecipient = new byte[0];
            }
        }
        if (ignoredRecipient != null && Arrays.equals(recipient, ignoredRecipient)) {
            return false;
        }
        String peerIDHex = HexUtils.encodeHex(recipient);
        boolean areEqual = peerIDHex.equals(this.myPeerId);
        boolean z = false;
        boolean z2 = this.staticPeerId != null && peerIDHex.equals(this.staticPeerId);
        // The ephemeral ID counts only up to ephemeralExpiry. One millisecond later it stops
        // matching, even though the ID itself is unchanged.
        boolean z3 = this.ephemeralPeerId != null && System.currentTimeMillis() <= this.ephemeralExpiry && peerIDHex.equals(this.ephemeralPeerId);
        if ((z2 || z3) && !areEqual) {
            Intrinsics.checkNotNullParameter("Packet matched ephemeral ID (not static): recipient=".concat(peerIDHex), "msg");
        }
        if (areEqual || z2 || z3) {
            z = true;
        }
        return z;
    }

    public final void markSeen(ProtocolPacket packet) {
        // The payload's hex is the dedup key, so packets with identical payloads share one entry
        // and the later timestamp replaces the earlier one.
        String key = LazyItemSource.toHex(packet.payload);
        long currentTimeMillis = System.currentTimeMillis();
        Long valueOf = Long.valueOf(currentTimeMillis);
        ConcurrentHashMap concurrentHashMap = this.seenPacketTimes;
        concurrentHashMap.put(key, valueOf);
        // Pruning starts only once the map passes 250 entries. Entries older than 5 minutes
        // (300000 ms) are removed first.
        if (concurrentHashMap.size() > 250) {
            Iterator iterator = concurrentHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                Object value = ((Map.Entry) next).getValue();
                Intrinsics.checkNotNullExpressionValue(value, "<get-value>(...)");
                if (currentTimeMillis - ((Number) value).longValue() > 300000) {
                    iterator.remove();
                }
            }
            // If the map is still over 500 after the age pass, the first entries in
            // SortComparator(1) order are removed. Example: 520 entries loses 20.
            if (concurrentHashMap.size() > 500) {
                Set entrySet = concurrentHashMap.entrySet();
                Intrinsics.checkNotNullExpressionValue(entrySet, "<get-entries>(...)");
                Iterable oldest = ListOps.take(ListOps.sortedWith((Iterable) entrySet, new SortComparator(1)), concurrentHashMap.size() - 500);
                Iterator oldestIterator = oldest.iterator();
                while (oldestIterator.hasNext()) {
                    Object next2 = oldestIterator.next();
                    Intrinsics.checkNotNullExpressionValue(next2, "next(...)");
                    concurrentHashMap.remove(((Map.Entry) next2).getKey());
                }
            }
        }
    }

    /**
     * Refills the bucket for str, then takes one token when at least one is available. Example: a
     * bucket at 0.4 tokens checked 300 ms later holds 0.7, which is under 1, so nothing is taken.
     */
    public final void consumeToken(long now, String str) {
        ConcurrentHashMap concurrentHashMap = this.rateLimitBuckets;
        TimeLambda creator = new TimeLambda(6, now);
        // computeIfAbsent creates at most one bucket per key, even under concurrent calls. A new
        // bucket is built by TimeLambda from now.
        Object computeIfAbsent = concurrentHashMap.computeIfAbsent(str, new ComputeFunction(16, creator));
        Intrinsics.checkNotNullExpressionValue(computeIfAbsent, "computeIfAbsent(...)");
        RateBucket bucket = (RateBucket) computeIfAbsent;
        // Refill and decrement run under the bucket's monitor, so concurrent callers for the same
        // key cannot both spend the same token.
        synchronized (bucket) {
            refill(bucket, now);
            double tokens = bucket.tokens;
            if (tokens >= 1.0d) {
                bucket.tokens = tokens - 1.0d;
            }
        }
        // Same pruning shape as markSeen: once past 250 buckets, any bucket not refilled for over
        // 60 seconds is removed.
        if (this.rateLimitBuckets.size() > 250) {
            Iterator iterator = this.rateLimitBuckets.entrySet().iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                long lastRefillAt = 0;
                if (!hasNext) {
                    break;
                }
                Object next = iterator.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                Map.Entry entry = (Map.Entry) next;
                Object value = entry.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "<get-value>(...)");
                // The bucket is locked so lastRefillAt is read consistently with a concurrent
                // refill.
                synchronized (value) {
                    lastRefillAt = ((RateBucket) entry.getValue()).lastRefillAt;
                }
                if (now - lastRefillAt > 60000) {
                    iterator.remove();
                }
            }
            // If still over 500 after the idle pass, the excess buckets are removed in
            // SortComparator(2) order.
            if (this.rateLimitBuckets.size() > 500) {
                Set entrySet = this.rateLimitBuckets.entrySet();
                Intrinsics.checkNotNullExpressionValue(entrySet, "<get-entries>(...)");
                Iterable oldest = ListOps.take(ListOps.sortedWith((Iterable) entrySet, new SortComparator(2)), this.rateLimitBuckets.size() - 500);
                Iterator oldestIterator = oldest.iterator();
                while (oldestIterator.hasNext()) {
                    Object next2 = oldestIterator.next();
                    Intrinsics.checkNotNullExpressionValue(next2, "next(...)");
                    Map.Entry entry2 = (Map.Entry) next2;
                    this.rateLimitBuckets.remove(entry2.getKey());
                }
            }
        }
    }
}
