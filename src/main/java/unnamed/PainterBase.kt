package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection

/**
 * A Painter for Java subclasses: they give the intrinsic size as the packed long Size holds (the
 * real getter takes the value class, whose JVM name Java cannot override), draw on a [DrawParams],
 * and hear of layout-direction changes without answering whether they applied it.
 */
abstract class PainterBase : Painter() {
    /** The intrinsic size, packed (width bits high, height bits low). */
    abstract fun intrinsicSize(): Long

    /** Draws into [drawParams], the scope Painter.draw hands on. */
    abstract fun onDraw(drawParams: DrawParams)

    /** Called with the layout direction the painter is drawn in. */
    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {}

    final override val intrinsicSize: Size
        get() {
            val packed = intrinsicSize()
            return Size(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
        }

    final override fun DrawScope.onDraw() {
        onDraw(DrawParams(this))
    }

    final override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        onLayoutDirectionChanged(layoutDirection)
        return true
    }
}
