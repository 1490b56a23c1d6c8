package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * Compose's Alignment for Java subclasses (the shrunk build called it p3): Alignment's
 * own align is JVM-mangled (IntSize/IntOffset are value classes), so a Java alignment overrides this
 * align over the raw packed longs instead and the real one hands on to it.
 */
abstract class PackedAlignment : Alignment {
    /** The offset of a [size] box inside [space], both packed as IntSize, result packed as IntOffset. */
    abstract fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long

    override fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset =
        align(pack(size), pack(space), layoutDirection).let { IntOffset((it shr 32).toInt(), it.toInt()) }

    /** IntSize's packing: width in the high 32 bits, height in the low. */
    private fun pack(size: IntSize): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
}
