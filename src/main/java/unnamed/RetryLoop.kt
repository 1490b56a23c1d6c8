/*
 * Calls processQueue repeatedly while the scope is active, waiting 250 ms between passes. Any
 * non-cancellation exception is logged and followed by a 1000 ms pause before the loop retries, so
 * a failing pass does not stop it.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class RetryLoop(private val queue: PacketRetryQueue) : suspend (CoroutineScope) -> Unit {
    /** The transport's start launches the loop as a coroutine body; completion is the compiled lambda's unused slot. */
    constructor(queue: PacketRetryQueue, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(queue)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            try {
                queue.processQueue()
                delay(250)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope ends the loop instead of being logged and
                // retried.
                throw e
            } catch (e: Exception) {
                Logger.logFailure("Error in retry processor: ", e.message, "msg")
                delay(1000)
            }
        }
    }
}
