package unnamed

import kotlinx.coroutines.sync.withLock

/**
 * Holding the dispatcher lock, empties the queue and re-offers a copy of every entry with
 * retryCount reset to zero and enqueuedAt set to now.
 */
internal suspend fun queueRefreshJob(owner: PacketRetryQueue) {
    owner.dispatcher.withLock {
        val now = System.currentTimeMillis()
        val entries = owner.queue.toList()
        val queue = owner.queue
        queue.clear()
        entries.forEach { entry ->
            queue.offer(
                entry.copy(
                    retryCount = 0,
                    enqueuedAt = now
                )
            )
        }
    }
}
