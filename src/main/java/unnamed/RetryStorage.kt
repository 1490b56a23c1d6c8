package unnamed

import androidx.core.os.UserManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The background retry when storage was not ready at startup: waits, without a time limit, until
 * the user's storage is unlocked (checked every second), then loads the persisted chat state.
 */
class RetryStorage(private val controller: ChatSessionController, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (!UserManagerCompat.isUserUnlocked(controller.context)) {
            delay(1000L)
        }
        controller.loadPersistedState()
    }
}
