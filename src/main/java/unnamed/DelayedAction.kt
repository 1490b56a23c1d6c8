/*
 * Runs QueueDrainJob for controller with a 1500 ms limit and returns its result, or null if the
 * limit passes first.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class DelayedAction(
    private val controller: ChatSessionController,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return withTimeoutOrNull(1500L, QueueDrainJob(controller))
    }
}
