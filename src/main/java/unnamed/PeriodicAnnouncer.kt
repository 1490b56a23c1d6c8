/*
 * Builds a loop that, while services are started, waits the current announce interval, announces
 * identity, and adjusts the interval from how the active peer count changed.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Periodic broadcast announce loop with adaptive intervals.
 */
internal fun MeshService.periodicAnnouncer(): suspend CoroutineScope.() -> Unit = {
    while (servicesStarted.get()) {
        try {
            delay(announceIntervalMs)
            val currentPeerCount = peerManager.getActivePeers().size
            announceIdentity()
            val newPeersFound = currentPeerCount > lastKnownPeerCount
            // For example, a drop from 3 peers to 1 is a significant change, but not a new-peer
            // case.
            val significantChange = kotlin.math.abs(currentPeerCount - lastKnownPeerCount) >= 2
            MeshService.adjustAnnounceInterval(this@periodicAnnouncer, newPeersFound, significantChange)
            lastKnownPeerCount = currentPeerCount
            "Adaptive announcement: interval=" + "${announceIntervalMs / 1000}s, " +
                "peers=$currentPeerCount, " +
                "consecutiveNoNew=$consecutiveNoNewPeers"
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the loop stops, while any other error only ends the
            // current pass.
            throw e
        } catch (e: Exception) {
            "Error in periodic broadcast announce: ${e.message}"
        }
    }
}
