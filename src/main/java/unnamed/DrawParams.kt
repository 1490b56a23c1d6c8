package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext as ScopeDrawContext

/**
 * A DrawScope as Java draw code reads it: the scope itself (every DrawScope member hands on to it)
 * and [scope], its canvas and packed size.
 */
open class DrawParams(@JvmField val drawScope: DrawScope) : DrawScope by drawScope {
    @JvmField
    val scope: CanvasScopeState = CanvasScopeState(drawScope)
}

/** The canvas side of a DrawScope: its draw context (canvas, transform) and its size packed. */
class CanvasScopeState(@JvmField val drawScope: DrawScope) {
    @JvmField
    val canvas: ScopeDrawContext = drawScope.drawContext

    /** The scope's size, packed (width bits high, height bits low). */
    fun getSize(): Long {
        val size = drawScope.size
        return (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)
    }
}
