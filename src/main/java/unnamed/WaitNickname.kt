package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * getNickname's one blocking wait: up to 1500 ms for the controller's startup job (the same wait
 * DelayedAction and QueueDrainJob spell out).
 */
class WaitNickname(private val controller: ChatSessionController, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withTimeoutOrNull(1500L) { controller.startupJob.join() }
    }
}
