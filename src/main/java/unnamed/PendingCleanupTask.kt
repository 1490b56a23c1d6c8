package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Every 5 minutes, while the service scope is active, drops pending messages and file transfers
 * that waited too long for a secure session (MeshService.cleanupStaleOperations).
 */
class PendingCleanupTask(@JvmField val service: MeshService, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { cleanupLoop(scope) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun cleanupLoop(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(300_000L)
            if (!scope.isActive) break
            try {
                MeshService.cleanupStaleOperations(service)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error("Pending operations cleanup failed: ", e.message, "msg")
            }
        }
    }
}
