@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.IntSize

/*
 * Joins for the pointer-input copies (EventSink and its nodes): they read an event's type as the
 * library's packed int and pass a node's size as its packed long.
 */

/** The event's type as the int the library packs it in (Unknown 0, Press 1, Release 2, Move 3, Enter 4, Exit 5, Scroll 6). */
val PointerEvent.action: Int
    get() = when (type) {
        PointerEventType.Press -> 1
        PointerEventType.Release -> 2
        PointerEventType.Move -> 3
        PointerEventType.Enter -> 4
        PointerEventType.Exit -> 5
        PointerEventType.Scroll -> 6
        else -> 0
    }

/** The size as the long it is packed in (width high, height low). */
fun IntSize.packed(): Long = packedValue
