/*
 * Runs a cleanup loop over a PacketValidator's caches until the scope is cancelled. Every five
 * minutes it drops message ids older than five minutes from both the replay cache and the seen
 * set. It then trims the tracked set to 1000 ids and removes stale or idle packet counters.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

class ProcessedMessageCleaner(val cache: PacketValidator) : suspend (CoroutineScope) -> Unit {
    // The shape PacketValidator launches it in: (cache, completion), the completion unused.
    constructor(cache: PacketValidator, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(cache)

    override suspend fun invoke(scope: CoroutineScope) = scope.run()


    suspend fun CoroutineScope.run() {
        while (isActive) {
            delay(300_000L) // Clean every 5 minutes
            // The cutoff equals the wait, so an entry goes once it is one interval old; at now =
            // 1,000,000 ms, stamps below 700,000 are dropped.
            val cutoff = System.currentTimeMillis() - 300_000L
            val timestamps = cache.replayCache
            val expiredIds = timestamps.entrySnapshot().filter { it.value < cutoff }.map { it.key }
            var removed = 0
            for (id in expiredIds) {
                timestamps.remove(id)
                cache.seenMessages.remove(id)
                removed++
            }
            // Keep at most 1000 seen ids
            val seenIds = cache.trackedPeers
            if (seenIds.size > 1000) {
                val excess = seenIds.size - 1000
                // The oldest-first order is not guaranteed; the first ids in iteration order go,
                // so 1,250 ids lose 250.
                for (id in seenIds.toList().take(excess)) {
                    seenIds.remove(id)
                }
            }
            val counterCutoff = System.currentTimeMillis() - 60_000L
            val counters = cache.pendingPackets
            counters.removeWhere(StaleCounterFilter(0, counterCutoff))
            // Counters that survive the one-minute filter are still dropped when their count is
            // zero.
            val idleCounters = counters.entrySnapshot().filter { it.value.count.get() == 0 }
            for (entry in idleCounters) {
                counters.remove(entry.key)
            }
            if (removed > 0) {
                Logs.debugCount("Cleaned up ", removed, " old processed messages", "msg")
            }
        }
    }
}
