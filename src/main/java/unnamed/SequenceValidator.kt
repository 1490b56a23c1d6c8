package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The last Nostr sequence (created_at) seen per sender, for at most 1000 senders: target maps
 * sender to sequence for reads, owner is the same map in access order for eviction. Moved from
 * MultiHolder's kind 22, where MessageHandler's sequence validator lived.
 */
class SequenceValidator {
    @JvmField
    val target: Any = ConcurrentHashMap<String, Long>()

    // Access-ordered, so the first key is the least recently used one
    @JvmField
    val owner: Any = LinkedHashMap<String, Long>(1000, 0.75f, true)

    fun clearAll() {
        (target as ConcurrentHashMap<*, *>).clear()
        // Reads on an access-ordered LinkedHashMap reorder it, so the map needs the lock. The
        // ConcurrentHashMap does not.
        synchronized(owner as LinkedHashMap<*, *>) {
            (owner as LinkedHashMap<*, *>).clear()
        }
    }

    // Keeps at most 1000 tracked conversations, dropping the least recently accessed ones
    fun evictOldest() {
        // Called with the owner lock held. Each removed key is dropped from both maps, so the
        // ConcurrentHashMap also stays within 1000 keys.
        while (true) {
            val map = owner as LinkedHashMap<String, Long>
            if (map.size <= 1000) {
                return
            }
            val oldestKey = map.keys.firstOrNull() ?: break

            map.remove(oldestKey)
            (target as ConcurrentHashMap<String, Long>).remove(oldestKey)
        }
    }

    // Sequences up to 5 below the last seen one are still accepted; only newer ones are recorded
    fun isSequenceValid(pubkeyHex: String, createdAt: Long?): Boolean {
        // A missing timestamp is always accepted and never recorded.
        if (createdAt == null) return true

        // Both maps are updated under the owner lock, so the ConcurrentHashMap and the
        // access-ordered map stay in step with each other.
        synchronized(owner as LinkedHashMap<*, *>) {
            val last = (target as ConcurrentHashMap<String, Long>)[pubkeyHex]
            val lastSeen = last ?: -1L
            // With last = 100: 96 is accepted but not recorded, 95 is rejected, and 101 is
            // recorded. With no prior value, lastSeen is -1, so any createdAt of -5 or more
            // passes.
            if (createdAt > lastSeen - 5L) {
                if (createdAt > lastSeen) {
                    (target as ConcurrentHashMap<String, Long>)[pubkeyHex] = createdAt
                    (owner as LinkedHashMap<String, Long>)[pubkeyHex] = createdAt
                    evictOldest()
                }
                return true
            }
        }
        return false
    }
}
