/*
 * Loops over pointer events on the given pass until a press resolves, storing PressReleased,
 * PressHeld or PressCanceled in result; each round also checks the Final pass for consumption.
 */
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope as GestureScope
import androidx.compose.ui.input.pointer.PointerEventPass as EventPass

public suspend fun GestureScope.priorityFilter(pass: EventPass, result: ObjectHolder) {
    while (true) {
        val event = awaitEvent(pass)
        // Checks run in order, so release wins over a firm press, and both win over cancellation.
        if (event.changes.all { PointerChanges.isReleased(it) }) {
            result.value = PressReleased(event.changes[0])
            return
        }

        if (PressChecks.isFirmPress(event)) {
            result.value = PressHeld
            return
        }

        if (event.changes.any { it.isConsumed() || PointerChanges.isOutside(it, bounds.size, touchPadding()) }) {
            result.value = PressCanceled
            return
        }

        // A change consumed on the final pass also cancels the press
        val finalEvent = awaitEvent(EventPass.Final)
        if (finalEvent.changes.any { it.isConsumed() }) {
            result.value = PressCanceled
            return
        }
    }
}
