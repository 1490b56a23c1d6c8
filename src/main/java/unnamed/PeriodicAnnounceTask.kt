package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * MeshService's periodic broadcast announce: after each announce interval the active peer count
 * is compared with the last round (more peers counts as new peers found, any difference as a
 * changed count), the interval is adjusted from that, and our identity is announced. A failed
 * round is logged and the loop goes on.
 */
class PeriodicAnnounceTask(@JvmField val service: MeshService, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { announceLoop(scope) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun announceLoop(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(service.announceIntervalMs)
            if (!scope.isActive) break
            try {
                val count = service.getPeerManager().getActivePeers().size
                val previous = service.lastKnownPeerCount
                service.lastKnownPeerCount = count
                MeshService.adjustAnnounceInterval(service, count > previous, count != previous)
                service.announceIdentity()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error("Periodic announce failed: ", e.message, "msg")
            }
        }
    }
}
