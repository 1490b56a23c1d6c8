package unnamed

import androidx.compose.animation.core.SeekableTransitionState as AnimatableHolder
import androidx.compose.runtime.FloatState as FloatStateHolder
import androidx.compose.runtime.State as EntriesState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls [scroller] to the second-to-last entry of [itemsFlow], using the offset read from [metrics].
 */
class ScrollToItem(
    private val scroller: AnimatableHolder<BackStackEntry2>,
    private val itemsFlow: EntriesState<List<BackStackEntry2>>,
    private val metrics: FloatStateHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val items = itemsFlow.value
        // At least two entries are required. With fewer, the index is out of range and this
        // throws.
        val secondToLast = items[items.size - 2]
        val item = secondToLast
        val px = metrics.readFloat()
        scroller.scrollTo(px, item)
    }
}

// The transition's seek: to the given fraction of the way towards the entry.
private suspend fun AnimatableHolder<BackStackEntry2>.scrollTo(fraction: Float, entry: BackStackEntry2) = seekTo(fraction, entry)

private fun FloatStateHolder.readFloat() = floatValue
