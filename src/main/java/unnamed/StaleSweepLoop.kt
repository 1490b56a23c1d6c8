package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The second loop PeerManager (and MeshService on restart) launches: every 30 seconds, while the
 * scope is active, peers not seen for over an hour are removed (each removal notifies the
 * delegate and persists), then the emergency limits are applied if any collection is over its
 * soft limit. A failed pass is logged and the loop goes on.
 */
class StaleSweepLoop(@JvmField val manager: PeerManager, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { sweep(scope) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun sweep(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(30_000L)
            if (!scope.isActive) break
            try {
                PeerManager.cleanupExpired(manager)
                if (PeerManager.isOverCapacity(manager)) {
                    PeerManager.enforceEmergencyLimit(manager)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error("Error in stale peer sweep: ", e.message, "msg")
            }
        }
    }
}
