@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl as PointerInputOwner

/**
 * Suspends until the pointer input handler returns or is cancelled.
 */
suspend fun PointerInputOwner.runPointerInputHandler() {
    // The handler runs with this owner as its pointer input scope.
    pointerInputHandler.invoke(this)
}
