/*
 * Builds a coroutine that, if the connector is started, waits five minutes and then repeatedly
 * removes stale peer records between further five-minute waits.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Periodically removes stale entries from [WifiAwareConnector.peerRecords] while the connector is started.
 */
internal fun WifiAwareConnector.peerCleanupLoop(): suspend CoroutineScope.() -> Unit = {
    if (started.get()) {
        delay(300_000L)

        while (true) {
            val now = System.currentTimeMillis()
            val evicted = SerializableCounter()
            peerRecords.entries.removeIf(PredicateAdapter(10, StaleEntryFilter(2, now, evicted)))
            val count = evicted.count
            if (count > 0) {
                "Cleaned up $count stale discovered peers (remaining: ${peerRecords.size})"
            }
            // The started flag is checked only after a pass, so a pass that has begun always
            // finishes.
            if (!started.get()) break
            delay(300_000L)
        }
    }
}
