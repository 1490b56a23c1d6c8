/*
 * Runs ForegroundManager.check on a timer: each round waits checkInterval, then checks. With
 * ForegroundConfig.DEFAULT that is 15 s in the foreground and 60 s in the background.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** The foreground manager's periodic check, paced by foreground/background, until a stop is requested. */
class ForegroundWorkerTask(@JvmField val manager: ForegroundManager, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { loop(scope) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun loop(scope: CoroutineScope) {
        // Ends when the scope's job is cancelled or when stop has set stopRequested.
        while (scope.isActive && !manager.stopRequested) {
            // The interval is read anew each round, so a move to the background takes effect from
            // the next wait.
            delay(manager.checkInterval())
            // Checked again after the wait, since stop may have been called during it.
            if (manager.stopRequested) break
            try {
                manager.check()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                MeshLog.warn("ForegroundManager", "Foreground check failed: ${e.message}")
            }
        }
    }
}
