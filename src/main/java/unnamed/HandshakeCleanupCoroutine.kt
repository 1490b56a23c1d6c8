/*
 * Every five minutes while the MeshService's services are started, runs its stale-operation
 * cleanup, then removes pending-transfer entries whose key is not a connected peer.
 */
package unnamed

import kotlinx.coroutines.delay
import unnamed.Logger as BleLog
import java.util.concurrent.CancellationException

class HandshakeCleanupCoroutine(
    private val handshakeManager: MeshService,
) {

    suspend fun run() {
        while (handshakeManager.servicesStarted.get()) {
            try {
                // The started flag is checked only before each wait, so one more pass can run
                // after it turns false.
                delay(300_000L) // 5 minutes
                MeshService.cleanupStaleOperations(handshakeManager)
                val pendingTransfers = handshakeManager.pendingTransfers
                // All stale keys are gathered into a list first, then removed. Each key is cast to
                // String.
                val staleKeys = pendingTransfers.keys().asSequence().filter { key ->
                    !handshakeManager.getPeerManager().isPeerConnected(key as String)
                }.toList()
                staleKeys.forEach(pendingTransfers::remove)
                if (staleKeys.isNotEmpty()) {
                    BleLog.d("Cleaned ${staleKeys.size} stale handshakeWaitCounts entries")
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the loop stops with its coroutine. Other errors are
                // logged and the loop goes on.
                if (e is CancellationException) throw e
                BleLog.d("Error in pending operations cleanup: ${e.message}")
            }
        }
    }
}
