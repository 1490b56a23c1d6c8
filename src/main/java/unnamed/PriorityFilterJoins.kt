// PointerEvent.motionEvent is internal to Compose UI.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import android.os.Build
import android.view.MotionEvent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

/*
 * Joins for priorityFilter (PriorityFilterCoroutine.kt), the long-press wait of a press gesture:
 * the gesture scope is Compose's AwaitPointerEventScope, the pass a PointerEventPass, and the
 * wait's outcome one of PressReleased / PressHeld / PressCanceled.
 */

/** The next pointer event on [pass] (awaitPointerEvent). */
suspend fun AwaitPointerEventScope.awaitEvent(pass: PointerEventPass): PointerEvent =
    awaitPointerEvent(pass)

/** The bounds of the pointer input region: its origin and size. */
val AwaitPointerEventScope.bounds: IntRect
    get() = IntRect(IntOffset.Zero, size)

/** How far outside [bounds] a touch still counts as inside (extendedTouchPadding). */
fun AwaitPointerEventScope.touchPadding(): Size = extendedTouchPadding

/** Whether the change was consumed, read as a call. */
fun PointerInputChange.isConsumed(): Boolean = isConsumed

/** The per-change checks of the wait. */
object PointerChanges {
    /** The pointer went up, consumed or not. */
    @JvmStatic
    fun isReleased(change: PointerInputChange): Boolean = change.changedToUpIgnoreConsumed()

    /** The pointer is outside [size] widened by [padding]. */
    @JvmStatic
    fun isOutside(change: PointerInputChange, size: IntSize, padding: Size): Boolean =
        change.isOutOfBounds(size, padding)
}

/** The per-event checks of the wait. */
object PressChecks {
    /**
     * A firm (deep) press: the platform classifies the motion event as a deep press (API 29+);
     * it ends the long-press wait at once.
     */
    @JvmStatic
    fun isFirmPress(event: PointerEvent): Boolean =
        Build.VERSION.SDK_INT >= 29 &&
            event.motionEvent?.classification == MotionEvent.CLASSIFICATION_DEEP_PRESS
}

/** The wait ended with every pointer up; [change] is the first of them. */
class PressReleased(@JvmField val change: PointerInputChange)

/** The press was held: a firm press (or the long-press timeout). */
object PressHeld

/** The press was canceled: a change was consumed or left the bounds. */
object PressCanceled
