@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Short-named join: a DrawScope as Java draw code calls it (every DrawScope member hands on to
 * [base]); offsets, sizes and corner radii are packed longs (x or width in the high 32 bits), colors
 * raw packed longs and blend modes their int values, which the real members take as value classes.
 */
open class LB(@JvmField val base: DrawScope) : DrawScope by base {
    /** The scope's size, packed. */
    fun d(): Long = pack(base.size.width, base.size.height)

    /** drawRect(brush, topLeft, size, alpha, style, colorFilter, blendMode). */
    fun f(brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) {
        base.drawRect(brush, offset(topLeft), size(size), alpha, style, colorFilter, BlendMode(blendMode))
    }

    /** drawRoundRect(brush, topLeft, size, cornerRadius, alpha, style, colorFilter, blendMode). */
    fun h(brush: Brush, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) {
        base.drawRoundRect(
            brush, offset(topLeft), size(size),
            CornerRadius(Float.fromBits((cornerRadius ushr 32).toInt()), Float.fromBits(cornerRadius.toInt())),
            alpha, style, colorFilter, BlendMode(blendMode)
        )
    }

    /** drawPath(path, brush, alpha, style, colorFilter, blendMode). */
    fun buf(path: Path, brush: Brush, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: Int) {
        base.drawPath(path, brush, alpha, style, colorFilter, BlendMode(blendMode))
    }

    companion object {
        /**
         * drawRect(color, topLeft, size, alpha) in the compiled default shape: mask bit 0x2 leaves
         * topLeft at zero, 0x4 size at the rest of the scope from topLeft, 0x8 alpha at 1; style,
         * color filter and blend mode keep their defaults.
         */
        @JvmStatic
        fun set(scope: LB, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) {
            val offset = if (mask and 0x2 != 0) Offset.Zero else offset(topLeft)
            scope.base.drawRect(
                Color(color.toULong()),
                offset,
                if (mask and 0x4 != 0) rest(scope.base.size, offset) else size(size),
                if (mask and 0x8 != 0) 1.0f else alpha
            )
        }

        /**
         * drawRect(brush, topLeft, size, alpha, style) in the compiled default shape: mask bits as in
         * [set]; 0x10 leaves style at Fill.
         */
        @JvmStatic
        fun len(scope: LB, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int) {
            val offset = if (mask and 0x2 != 0) Offset.Zero else offset(topLeft)
            scope.base.drawRect(
                brush,
                offset,
                if (mask and 0x4 != 0) rest(scope.base.size, offset) else size(size),
                if (mask and 0x8 != 0) 1.0f else alpha,
                if (mask and 0x10 != 0 || style == null) Fill else style
            )
        }

        /** drawOutline(outline, color) with the other parameters at their defaults. */
        @JvmStatic
        fun drawOutlineColor(scope: DrawScope, outline: Outline, color: Long) {
            scope.drawOutline(outline, Color(color.toULong()))
        }

        /** shape.createOutline(size, layoutDirection, density) for a packed size. */
        @JvmStatic
        fun createOutline(shape: Shape, size: Long, layoutDirection: LayoutDirection, density: Density): Outline =
            shape.createOutline(size(size), layoutDirection, density)

        /** RoundRect.topLeftCornerRadius, packed (x high, y low). */
        @JvmStatic
        fun topLeftRadius(roundRect: RoundRect): Long =
            pack(roundRect.topLeftCornerRadius.x, roundRect.topLeftCornerRadius.y)

        @JvmStatic
        fun pack(first: Float, second: Float): Long =
            (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)

        private fun offset(packed: Long): Offset =
            Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

        private fun size(packed: Long): Size =
            Size(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

        private fun rest(size: Size, offset: Offset): Size = Size(size.width - offset.x, size.height - offset.y)
    }
}
