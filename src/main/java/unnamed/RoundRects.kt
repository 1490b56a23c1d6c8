package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

// Static holder: RoundRect with its corner radii as packed longs (x's float bits high, y's low),
// for Java callers that cannot reach the value-class constructor and getters.
object RoundRects {
    @JvmStatic
    fun create(
        left: Float, top: Float, right: Float, bottom: Float,
        topLeft: Long, topRight: Long, bottomRight: Long, bottomLeft: Long
    ): RoundRect = RoundRect(left, top, right, bottom, unpack(topLeft), unpack(topRight), unpack(bottomRight), unpack(bottomLeft))

    @JvmStatic
    fun topLeft(rect: RoundRect): Long = pack(rect.topLeftCornerRadius)

    @JvmStatic
    fun topRight(rect: RoundRect): Long = pack(rect.topRightCornerRadius)

    @JvmStatic
    fun bottomRight(rect: RoundRect): Long = pack(rect.bottomRightCornerRadius)

    @JvmStatic
    fun bottomLeft(rect: RoundRect): Long = pack(rect.bottomLeftCornerRadius)

    private fun unpack(packed: Long): CornerRadius =
        CornerRadius(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

    private fun pack(radius: CornerRadius): Long =
        (radius.x.toRawBits().toLong() shl 32) or (radius.y.toRawBits().toLong() and 0xffffffffL)
}
