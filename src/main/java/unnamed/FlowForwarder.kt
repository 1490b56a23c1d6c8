/*
 * Emits the one hover-exit interaction fixed at construction into the interaction source on each
 * forward call, suspending for as long as that emit does.
 */
package unnamed

import androidx.compose.foundation.interaction.HoverInteraction.Exit as ShowEffectRemover
import androidx.compose.foundation.interaction.MutableInteractionSource as Emitter
import kotlinx.coroutines.CoroutineScope

class FlowForwarder(
    private val target: Emitter,
    private val item: ShowEffectRemover
) {
    suspend fun forward(scope: CoroutineScope) {
        target.emit(item)
    }
}
