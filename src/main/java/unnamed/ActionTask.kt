/*
 * Runs a press handler as a coroutine body, calling it with the press scope as receiver and the
 * position of the down event.
 */
@file:Suppress("UNCHECKED_CAST")
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reports the down's position to the press handler, in the press scope. */
class ActionTask(
    val action: Function3<*, *, *, *>,
    val pressScope: PressGestureScope,
    val down: PointerInputChange,
    val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope argument is not passed on; only pressScope and down.position reach the
     * handler.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (action as suspend PressGestureScope.(Offset) -> Unit).invoke(pressScope, down.position)
    }
}
