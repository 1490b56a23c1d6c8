package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

/** Gradient brushes for Java callers, which cannot build the value-class arguments themselves. */
object Gradients {
    /**
     * Linear gradient from start to end, each an offset packed as two floats (x in the high 32
     * bits, y in the low 32). tileMode: 0 clamp, 1 repeated, 2 mirror, 3 decal.
     */
    @JvmStatic
    fun linear(colors: List<Color>, start: Long, end: Long, tileMode: Int): Brush =
        Brush.linearGradient(colors, unpack(start), unpack(end), tileModeOf(tileMode))

    private fun unpack(packed: Long): Offset =
        Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

    private fun tileModeOf(mode: Int): TileMode = when (mode) {
        1 -> TileMode.Repeated
        2 -> TileMode.Mirror
        3 -> TileMode.Decal
        else -> TileMode.Clamp
    }
}
