package unnamed

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/** Takes offsets dispatched within a scope (valueEmitter dispatches one from its coroutine). */
fun interface OffsetChannel {
    fun dispatch(scope: CoroutineScope, offset: Offset)
}
