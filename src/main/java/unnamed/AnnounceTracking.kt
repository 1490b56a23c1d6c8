package unnamed

/**
 * Announce nonces (a digest of an announce's timestamp and payload) recorded per peer, so a
 * replayed ANNOUNCE is refused. A nonce is kept for retentionMs, longer than the 2 x 75 minutes
 * an announce timestamp stays acceptable, so a replay cannot outlive its record. At most
 * maxPerPeer nonces per peer and maxPeers peers are kept, the oldest dropped first.
 */
class NonceTracker {
    @JvmField
    val lock = Any()

    /** Peer ID -> nonce -> elapsed time it was recorded; the peer that recorded last comes last. */
    @JvmField
    val store = LinkedHashMap<String, LinkedHashMap<String, Long>>()

    /** Elapsed time of the last pruning pass; Long.MIN_VALUE makes the next record prune. */
    @JvmField
    var lastSeen = Long.MIN_VALUE

    @JvmField
    val retentionMs = 9_000_000L

    @JvmField
    val pruneIntervalMs = 60_000L

    @JvmField
    val maxPerPeer = 64

    @JvmField
    val maxPeers = 500

    fun isSeen(peerID: String, nonce: String): Boolean = synchronized(lock) {
        store[peerID]?.containsKey(nonce) == true
    }

    /** Records the nonce for the peer; false if it was already recorded. */
    fun tryRecord(now: Long, peerID: String, nonce: String): Boolean = synchronized(lock) {
        if (lastSeen == Long.MIN_VALUE || now - lastSeen >= pruneIntervalMs) {
            prune(now)
            lastSeen = now
        }
        val nonces = store.remove(peerID) ?: LinkedHashMap()
        store[peerID] = nonces
        if (nonces.containsKey(nonce)) {
            false
        } else {
            nonces[nonce] = now
            while (nonces.size > maxPerPeer) {
                val oldest = nonces.entries.iterator()
                oldest.next()
                oldest.remove()
            }
            while (store.size > maxPeers) {
                val oldest = store.entries.iterator()
                oldest.next()
                oldest.remove()
            }
            true
        }
    }

    // Called with lock held
    private fun prune(now: Long) {
        val peers = store.values.iterator()
        while (peers.hasNext()) {
            val nonces = peers.next()
            nonces.values.removeAll { now - it > retentionMs }
            if (nonces.isEmpty()) {
                peers.remove()
            }
        }
    }
}

/**
 * The peer IDs each announcing identity (Noise key + signing key, as "noiseHex:signingHex") has
 * used. When an identity rotates to a new peer ID the old one is retired for retiredWindowMs, so
 * older announces under it are refused. The cache is in announce order, least recent first.
 */
class IdentityTracker {
    @JvmField
    val lock = Any()

    @JvmField
    val cache = LinkedHashMap<String, IdentityRecord>()

    @JvmField
    val retiredWindowMs = 4_500_000L

    @JvmField
    val maxRetiredIds = 8

    @JvmField
    val maxIdentities = 500
}

/** One identity's current peer ID, its last announce timestamp and when it was handled. */
class IdentityRecord(
    @JvmField var currentPeerId: String,
    @JvmField var lastTimestamp: Long,
    @JvmField var lastSeenAt: Long
) {
    /** Retired peer ID -> when it ended, oldest retirement first. */
    @JvmField
    val retiredIds = LinkedHashMap<String, Seen>()
}

/** A retired peer ID: the last announce timestamp it may carry and when it was retired. */
class Seen(
    @JvmField val lastTimestamp: Long,
    @JvmField val retiredAt: Long
)

/**
 * The announce handler's test of a peer ID rotation: an identity whose current peer ID is [new]
 * has retired [old], i.e. a verified announce of the same keys moved it from one to the other.
 */
class ProvenRotations(private val tracker: IdentityTracker) {
    fun isProven(old: String, new: String): Boolean = synchronized(tracker.lock) {
        tracker.cache.values.any { it.currentPeerId == new && it.retiredIds.containsKey(old) }
    }
}
