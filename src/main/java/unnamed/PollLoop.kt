package unnamed

import kotlinx.coroutines.delay

class PollLoop(
    private val viewModel: NotesViewModel,
) : Step {
    override suspend fun invoke() {
        var i = 0
        // Waits at most 10 × 300 ms = 3 s for a repository. If none appears, subscribed is set and
        // the status becomes READY, only once.
        while (i < 10 && viewModel.repository == null) {
            delay(300L)
            i++
        }
        if (viewModel.repository != null) {
            viewModel.subscribeToGeohashCells()
        } else {
            val subscribed = viewModel.isSubscribed
            if (!subscribed.value) {
                subscribed.value = true
                viewModel.status.value = NotesStatus.READY
            }
        }
        return Unit
    }
}
