package unnamed

import kotlinx.coroutines.CompletableDeferred

// Static holder for kotlinx.coroutines.CompletableDeferred(): a one-shot completion signal.
object CompletionSignals {
    @JvmStatic
    fun create(): CompletableDeferred<Unit> = CompletableDeferred()
}
