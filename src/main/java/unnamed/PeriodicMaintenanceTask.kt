package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * MeshService's maintenance round every 60 seconds while the service scope is active: forgets
 * stale routes and links idle for 5 minutes, and hands the delegate the peer list when the number
 * of active peers changed since the last round. A failed round is logged and the loop goes on.
 */
class PeriodicMaintenanceTask(@JvmField val service: MeshService, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { loop(scope) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun loop(scope: CoroutineScope) {
        var lastCount = -1
        while (scope.isActive) {
            delay(60_000L)
            if (!scope.isActive) break
            try {
                service.routingTable.pruneStale()
                service.getPeers().pruneIdle(300_000L)
                val peers = service.getPeerManager().getActivePeers()
                if (peers.size != lastCount) {
                    lastCount = peers.size
                    service.delegate?.didUpdatePeerList(peers)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                MeshLog.warn("BluetoothMeshService", "Maintenance round failed: ${e.message}")
            }
        }
    }
}
