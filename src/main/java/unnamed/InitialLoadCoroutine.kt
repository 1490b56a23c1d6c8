package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Launched by NotesViewModel.subscribeToGeohashCells once the cell subscriptions are made: relays
 * need not send an end-of-stored-events marker, so after a short wait the notes count as loaded
 * (subscribed set, a still LOADING status becomes READY) even when no note arrived.
 */
class InitialLoadCoroutine(
    private val manager: NotesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(INITIAL_LOAD_WAIT_MS)
        if (manager.status.value == NoteRelayStatus.LOADING) {
            manager.status.value = NoteRelayStatus.READY
        }
        manager.isSubscribed.value = true
    }

    private companion object {
        const val INITIAL_LOAD_WAIT_MS = 2000L
    }
}
