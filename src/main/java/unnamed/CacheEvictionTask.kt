/*
 * Periodically prunes a MessageCache until its coroutine scope stops being active. After an
 * initial ten-minute wait, each pass evicts expired entries while holding the cache lock. It then
 * trims two maps only when they grow past fixed sizes. The scope is checked again before every
 * further ten-minute sleep.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CacheEvictionTask(
    private val hub: MessageCache
) : suspend (CoroutineScope) -> Unit {
    /** The launch block as MessageCache starts it (the completion is the launch's own). */
    constructor(hub: MessageCache, completion: Continuation<*>?) : this(hub)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        if (!CommonUtils.isActive(scope)) return
        delay(600_000L)
        while (true) {
            synchronized(hub.lock) {
                hub.evictExpired()
            }

            val delivered = hub.deliveredAt
            // Once over 500 entries, the oldest half by timestamp is removed; for example, 600
            // entries sorted ascending lose their first 300.
            if (delivered.size > 500) {
                val sortedByAge = delivered.entries.sortedBy { it.value }
                val toRemove = delivered.size / 2
                for (entry in sortedByAge.take(toRemove)) {
                    delivered.remove(entry.key)
                }
                "Evicted $toRemove oldest delivered message entries (${delivered.size} remaining)"
            }

            val cached = hub.failedIds
            if (cached.size > 200) {
                val ttl = 300_000L
                // Failed ids are pruned only past 200 entries, and then only those stamped more
                // than five minutes ago.
                val cutoff = System.currentTimeMillis() - ttl
                val before = cached.size
                cached.entries.removeIf { (_, ts) -> ts < cutoff }
                val evicted = before - cached.size
                if (evicted > 0) {
                    "Evicted $evicted expired cached-sent-to-peer entries (${cached.size} remaining)"
                }
            }

            if (!CommonUtils.isActive(scope)) break
            delay(600_000L)
        }

    }
}
