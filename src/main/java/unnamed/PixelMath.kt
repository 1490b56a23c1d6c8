package unnamed

import kotlin.math.ceil
import kotlin.math.roundToInt

/** Static holder: a measured text size in whole pixels, rounded up (compose text's ceilToIntPx). */
object PixelMath {
    @JvmStatic
    fun toIntPx(value: Float): Int = ceil(value).roundToInt()
}
