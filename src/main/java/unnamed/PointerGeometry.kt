package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Static holder for Java callers of pointer-input lambdas: Offset and IntSize are value classes,
 * so Java can neither unbox a boxed Offset nor call PointerInputScope.size (a mangled name).
 */
object PointerGeometry {
    /** The x coordinate of a boxed [Offset] (a gesture position). */
    @JvmStatic
    fun offsetX(boxedOffset: Any): Float = (boxedOffset as Offset).x

    /** The width of the pointer-input area, in pixels. */
    @JvmStatic
    fun width(scope: PointerInputScope): Int = scope.size.width
}
