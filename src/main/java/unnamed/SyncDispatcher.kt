/*
 * A Modifier node that turns main-pass pointer actions into interactions on channel. Action 4
 * emits a new PendingItem and remembers it. Action 5 emits a ShowEffectRemover for the remembered
 * item and forgets it. Because at most one item is held, repeated 4s emit nothing extra. handle
 * and onDetach flush any held item without suspending.
 */
package unnamed

import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier.Node as AbstractNodeBase
import androidx.compose.foundation.interaction.HoverInteraction.Enter as PendingItem
import androidx.compose.foundation.interaction.HoverInteraction.Exit as ShowEffectRemover
import androidx.compose.foundation.interaction.MutableInteractionSource as Channel2
import androidx.compose.ui.input.pointer.PointerEvent as PointerInputState
import androidx.compose.ui.input.pointer.PointerEventPass as Event
import androidx.compose.ui.unit.IntSize

class SyncDispatcher : AbstractNodeBase(), EventSink {

    /**
     * Must be assigned before the first event or detach, or lateinit access throws.
     */
    public lateinit var channel: Channel2
    @JvmField
    var pendingItem: PendingItem? = null

    suspend fun task() {
        if (pendingItem == null) {
            // The item is stored only after emit returns, so a cancelled emit leaves pendingItem
            // null.
            val placeholder = PendingItem()
            channel.emit(placeholder)
            pendingItem = placeholder
        }
    }

    suspend fun work() {
        pendingItem?.let {
            channel.emit(ShowEffectRemover(it))
            pendingItem = null
        }
    }

    override fun handle() = publishPending()
    override fun onDetach() = publishPending()

    fun publishPending() {
        pendingItem?.let {
            // tryEmit is used because handle and onDetach cannot suspend. pendingItem is cleared
            // whatever tryEmit returns.
            channel.tryEmit(ShowEffectRemover(it))
            pendingItem = null
        }
    }

    override fun onPointerEvent(pointerEvent: PointerInputState, pass: Event, bounds: IntSize) =
        dispatch(pointerEvent, pass, bounds.packed())

    override fun dispatch(context: PointerInputState, pass: Event, bounds: Long) {
        // Only the Main pass is handled, so each event acts once.
        if (pass !== Event.Main) return
        val action = context.action
        when {
            // Type 4 emits a new pending item
            IntUtils.isEqual(action, 4) -> { coroutineScope.launch { task() } }
            // Type 5 emits the release of the pending item
            IntUtils.isEqual(action, 5) -> { coroutineScope.launch { work() } }
        }
    }

    companion object {
        /** Runs [dispatcher]'s work routine (the static form WorkLoopCoroutine calls). */
        suspend fun work(dispatcher: SyncDispatcher) = dispatcher.work()
    }
}
