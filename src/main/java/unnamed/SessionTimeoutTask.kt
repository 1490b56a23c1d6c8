/*
 * Runs a loop that wakes once a minute while the scope is active and asks the packet processor to
 * report idle peers and expire its repeat cache.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Every minute, while the scope is active, reports idle peers and expires the processor's repeat cache. */
class SessionTimeoutTask(@JvmField val sessions: SessionManager, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { loop(scope) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun loop(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(SessionManager.TIMEOUT_CHECK_MS)
            // The scope may end during the minute's wait, so it is checked again before any check
            // runs.
            if (!scope.isActive) break
            try {
                sessions.checkTimeouts()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the loop ends instead of logging it as a failure.
                throw e
            } catch (e: Exception) {
                // Any other failure is only logged, and the next check still comes a minute later.
                MeshLog.warn("PacketProcessor", "Timeout check failed: ${e.message}")
            }
        }
    }
}
