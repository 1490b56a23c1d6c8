/*
 * Runs as a coroutine body, checking the connector's links every INTERVAL_MS for as long as the
 * scope and connector are both active. Links whose closed flag is set are removed from
 * connectedPeers. Links still unverified more than VERIFY_TIMEOUT_MS after they were first seen
 * are closed.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Connection upkeep while the Wi-Fi Aware transport is active: links that closed without being
 * taken out (or never verified within VERIFY_TIMEOUT_MS) are closed and dropped.
 */
class WifiAwareConnectionTask(
    private val connector: WifiAwareConnector,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { loop(scope) }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun loop(scope: CoroutineScope) {
        // Counts age from the pass in which a link was first seen, not from when it connected, so
        // a link may live up to one interval longer than the timeout. The map is keyed by
        // connection, so a new link for the same peer starts a new count.
        val firstSeen = HashMap<PeerConnection, Long>()
        while (scope.isActive && connector.active.get()) {
            delay(INTERVAL_MS)
            val now = System.currentTimeMillis()
            for ((peerId, connection) in connector.connectedPeers.entries) {
                val since = firstSeen.getOrPut(connection) { now }
                if (connection.closed.get()) {
                    // The two-argument remove drops the entry only while it still maps to this
                    // connection, so a replacement link stored in the meantime is kept.
                    connector.connectedPeers.remove(peerId, connection)
                } else if (!connection.verified.get() && now - since > VERIFY_TIMEOUT_MS) {
                    Logger.logTriple("WiFi Aware link to ", StringUtil.take(8, peerId), " never verified, closing", "msg")
                    connection.close()
                }
            }
            // Forgets links no longer in connectedPeers, so the map does not keep growing.
            firstSeen.keys.retainAll(connector.connectedPeers.values.toSet())
            MeshLog.debug("WifiAwareTransport", "WiFi Aware links: ${connector.connectedPeers.size}")
        }
    }

    companion object {
        const val INTERVAL_MS = 10_000L
        const val VERIFY_TIMEOUT_MS = 20_000L
    }
}
