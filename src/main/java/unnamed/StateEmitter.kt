/*
 * Replaces the press held in the state holder. Any previous press is cancelled through the
 * listener and cleared, then a new press built from interval is emitted and stored.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource as Emitter
import androidx.compose.foundation.interaction.PressInteraction.Cancel as ConnectionRequestEvent
import androidx.compose.foundation.interaction.PressInteraction.Press as ConnectionRequest
import kotlinx.coroutines.CoroutineScope

class StateEmitter(
    private val stateHolder: B90,
    private val interval: Long,
    private val listener: Emitter?
) {
    suspend fun run(scope: CoroutineScope) {
        val previous = stateHolder.getValue() as ConnectionRequest?
        if (previous != null) {
            val event = ConnectionRequestEvent(previous)
            listener?.emit(event)
            // The holder is cleared before the new press is emitted, so if that emit throws the
            // holder keeps no stale press.
            stateHolder.setValue(null)
        }

        val newRequest = ConnectionRequest(interval)
        listener?.emit(newRequest)

        stateHolder.setValue(newRequest)
    }
}
