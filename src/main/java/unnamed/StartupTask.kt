package unnamed

import kotlinx.coroutines.CoroutineScope

/** ChatSessionController's startup job: waits for storage, loads state, drains early messages. */
class StartupTask(private val controller: ChatSessionController, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.startup()
    }
}
