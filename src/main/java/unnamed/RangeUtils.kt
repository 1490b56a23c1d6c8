package unnamed

// Static holder: kotlin.ranges coerceAtMost for floats.
object RangeUtils {
    @JvmStatic
    fun coerceAtMost(value: Float, maximumValue: Float): Float = value.coerceAtMost(maximumValue)
}
