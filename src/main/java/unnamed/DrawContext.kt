package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * A Canvas lambda's DrawScope as Java draws on it: colors, offsets and sizes as packed longs (x or
 * width in the high 32 bits, y or height in the low 32 bits), which DrawScope's own members take
 * as value classes Java cannot call.
 */
class DrawContext(@JvmField val scope: DrawScope) {
    /** The scope's size, packed. */
    fun getSize(): Long {
        val size = scope.size
        return (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)
    }

    /** The scope's size, packed, under the name Java copies of material3's draw lambdas call. */
    fun d(): Long = getSize()

    /** Pixels in dp at the scope's density (DrawScope.toDp), as a raw dp value. */
    fun ca(px: Float): Float = with(scope) { px.toDp().value }

    /** dp in pixels at the scope's density. */
    fun dpToPixels(dp: Float): Float = with(scope) { dp.dp.toPx() }

    companion object {
        /**
         * drawLine(color, start, end, strokeWidth, cap, pathEffect) in the compiled default shape:
         * mask bit 0x20 leaves pathEffect at its default (none); alpha, colorFilter and blend mode
         * keep theirs.
         */
        @JvmStatic
        fun drawLine(context: DrawContext, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: PathEffect?, mask: Int) {
            context.scope.drawLine(
                Color(color.toULong()),
                unpack(start),
                unpack(end),
                strokeWidth,
                strokeCap(cap),
                if (mask and 0x20 != 0) null else pathEffect
            )
        }

        private fun unpack(packed: Long): Offset =
            Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

        /** StrokeCap by its value: 0 Butt, 1 Round, 2 Square. */
        private fun strokeCap(value: Int): StrokeCap = when (value) {
            1 -> StrokeCap.Round
            2 -> StrokeCap.Square
            else -> StrokeCap.Butt
        }
    }
}
