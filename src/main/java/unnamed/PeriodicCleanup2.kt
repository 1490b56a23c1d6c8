/*
 * Runs a cleanup pass every 30 seconds while manager.running is set. Each pass removes expired
 * connection attempts, purges expired queue entries and stale connections, and logs the resulting
 * counts.
 */
package unnamed

import kotlinx.coroutines.delay

class PeriodicCleanup2(private val manager: ConnectionState3) {
    suspend operator fun invoke() {
        while (manager.running.get()) {
            delay(30000L)
            // Checked again after the sleep, so a stop during the 30-second wait skips the pass.
            if (!manager.running.get()) return
            val pendingAttempts = manager.pendingAttempts
            try {
                // Expired entries are copied out first and then removed by key, so pendingAttempts
                // is not changed while it is being filtered.
                val expiredAttempts = pendingAttempts.filterValues { it.isExpired() }
                for (key in expiredAttempts.keys) pendingAttempts.remove(key)
                if (expiredAttempts.isNotEmpty()) {
                    Logger.debug("Cleaned up ${expiredAttempts.size} expired connection attempts")
                }
                val expiredQueueEntries = manager.purgeExpiredQueue()
                if (expiredQueueEntries > 0) {
                    Logger.debug("Cleaned up $expiredQueueEntries expired queue entries")
                }
                val staleConnections = manager.purgeStaleConnections()
                if (staleConnections > 0) {
                    Logger.debug("BLE RESOURCE: Cleaned up $staleConnections stale connections")
                }
                val systemCount = manager.systemConnectionCount()
                Logger.debug(
                    "Periodic cleanup: " + manager.connections.size + " connections (system: " + systemCount + "), " +
                        pendingAttempts.size + " pending, " + manager.queue.size + " queued"
                )
            } catch (e: Exception) {
                // A failure is logged, and the loop goes on to the next pass instead of ending.
                Logger.warn("Error in periodic cleanup: ${e.message}")
            }
        }
    }
}
