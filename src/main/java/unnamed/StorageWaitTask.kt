package unnamed

import androidx.core.os.UserManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * ChatSessionController.startup's wait for storage: suspends until the user's credential-protected
 * storage is unlocked (checked every 250 ms). The caller bounds the wait with its timeout.
 */
class StorageWaitTask(private val controller: ChatSessionController, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (!UserManagerCompat.isUserUnlocked(controller.context)) {
            delay(250L)
        }
    }
}
