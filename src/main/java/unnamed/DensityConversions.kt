@file:JvmName("DensityConversions")

package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.isSpecified

// Density's Dp conversions for Java callers, whose JVM names are mangled by the value classes:
// Dp as its raw float, DpSize and Size as packed longs (width in the high 32 bits).

/** dp.toPx() under density. */
fun toPx(density: Density, dp: Float): Float = with(density) { Dp(dp).toPx() }

/** DpSize.toSize() under density; the unspecified size stays unspecified. */
fun toSize(density: Density, dpSize: Long): Long {
    val size = DpSize(Dp(Float.fromBits((dpSize shr 32).toInt())), Dp(Float.fromBits(dpSize.toInt())))
    if (!size.isSpecified) return 0x7FC000007FC00000L
    val w = with(density) { size.width.toPx() }
    val h = with(density) { size.height.toPx() }
    return (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)
}
