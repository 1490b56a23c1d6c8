package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Runs relay maintenance every five minutes while [scope] is active: prunes expired state, drops
 * expired or untargetable queued events and flushes the queue.
 */
private suspend fun relayMaintenance(connection: ConnectionManager2, scope: CoroutineScope) {
    while (scope.isActive) {
        // The delay comes first, so the first pass runs five minutes after start.
        delay(300_000L) // 5 minutes
        try {
            val now = System.currentTimeMillis()
            connection.pruneExpired(now)

            // Peer IDs are snapshotted once per pass. Events whose targets are absent from that
            // snapshot count as untargetable.
            val dropped = connection.eventQueue.dropExpired(now, connection.peers.map { it.peerId }.toHashSet())
            if (dropped > 0) {
                logDebug("Dropped $dropped expired or untargetable queued events")
                connection.updateQueuedCount(connection.eventQueue.counts())
            }

            ConnectionManager2.flushQueue(connection)
        } catch (e: CancellationException) {
            // Rethrown so cancellation stops the loop. Any other error is logged, and the next
            // pass still runs.
            throw e
        } catch (e: Exception) {
            logDebug("Error during relay maintenance: ${e.message}")
        }
    }
}
