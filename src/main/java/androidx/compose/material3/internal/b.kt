@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.material3.internal

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Anchored-drag helpers of the Material 3 sheets under the short name the shrunk build gave them. */
object b {
    /**
     * Runs block for the latest inputs: whenever the inputs read by the snapshot change, the running
     * block is cancelled and started again with the new inputs; a block that completes ends the whole call.
     */
    @JvmStatic
    suspend fun <I> b(inputs: () -> I, block: suspend (I) -> Unit) {
        try {
            coroutineScope {
                var previous: Job? = null
                snapshotFlow(inputs).collect { latest ->
                    previous?.let {
                        it.cancel(BlockFinished())
                        it.join()
                    }
                    previous = launch(start = CoroutineStart.UNDISPATCHED) {
                        block(latest)
                        this@coroutineScope.cancel(BlockFinished())
                    }
                }
            }
        } catch (finished: BlockFinished) {
            // the block ran to its end
        }
    }

    /** Animates the anchored-draggable state to targetValue, starting at the given velocity. */
    @JvmStatic
    suspend fun <T> c(state: AnchoredDraggableState<T>, targetValue: T, velocity: Float) {
        state.animateTo(targetValue, velocity)
    }

    private class BlockFinished : CancellationException("Anchored drag block finished")
}
