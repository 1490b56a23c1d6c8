/*
 * Tracks one press: a ProcessTask is started undispatched on the scope before any pointer event is
 * awaited. Its job is handed to every later launchAfterReset call, which launches the down action,
 * the missing-release task or the finished-press task. Only a received release reaches
 * imageAction; a null release ends with MissingTask instead.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope as SuspendAction2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as GestureScope
import androidx.compose.ui.input.pointer.PointerEventPass as CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope as Handleable
import kotlinx.coroutines.CoroutineStart

/**
 * Handles one press: reports the down to [action] unless it is the no-op handler,
 * waits for the release and reports its position through [imageAction].
 */
suspend fun sendMediaCoroutine(
    gestureScope: GestureScope,
    scope: Handleable,
    action: Function3<*, *, *, *>,
    imageAction: Function1<NotifyValue, *>,
    pressScope: SuspendAction2,
) {
    val nextMessage = Launcher.launch(
        scope,
        null,
        CoroutineStart.UNDISPATCHED,
        ProcessTask(pressScope, null),
        1,
    )

    val down = GestureHelpers.awaitDown(gestureScope, 3)
    // Consuming the down marks it as handled for other pointer-input handlers.
    down.consume()

    val dispatcher = GestureHelpers.noAction
    // Comparing with the shared noAction instance skips launching an ActionTask for the default
    // handler.
    if (action != dispatcher) {
        GestureHelpers.launchAfterReset(
            scope,
            nextMessage,
            ActionTask(action, pressScope, down, null)
        )
    }

    val result = GestureHelpers.awaitUp(gestureScope, CoroutineDispatchers.Main)

    // A null result means no release was obtained, so MissingTask runs and no position is
    // reported.
    if (result == null) {
        GestureHelpers.launchAfterReset(
            scope,
            nextMessage,
            MissingTask(pressScope, null)
        )
    } else {
        result.consume()
        GestureHelpers.launchAfterReset(
            scope,
            nextMessage,
            DoneTask(pressScope, null)
        )

        imageAction.invoke(NotifyValue(result.position))
    }
}

// The tap position, boxed for the untyped action.
private typealias NotifyValue = Offset

private fun NotifyValue(position: Offset): NotifyValue = position
