/*
 * Checks up to 10 times, 300 ms apart (about 3 s), for the view model's repository. If it appears,
 * the view model subscribes to geohash cells; otherwise the view model is marked subscribed and
 * READY.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PollLoop(
    private val viewModel: NotesViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** The launch block as NotesViewModel starts it (the completion is the launch's own). */
    constructor(viewModel: NotesViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        var i = 0
        while (i < 10 && viewModel.repository == null) {
            delay(300L)
            i++
        }
        if (viewModel.repository != null) {
            viewModel.subscribeToGeohashCells()
        } else {
            val subscribed = viewModel.isSubscribed
            // Only the first fallback sets the flag and the status; if isSubscribed is already
            // true, status is left as it is.
            if (subscribed.value != true) {
                subscribed.value = true
                viewModel.status.value = NoteRelayStatus.READY
            }
        }
        return Unit
    }
}
