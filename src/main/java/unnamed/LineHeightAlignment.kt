package unnamed

import androidx.compose.ui.text.style.LineHeightStyle

/**
 * LineHeightStyle.Alignment for Java, which cannot reach the value class's mangled members: an
 * alignment travels as its raw top ratio.
 */
object LineHeightAlignment {
    /** Alignment.Proportional, the default alignment: top ratio -1. */
    @JvmField
    val DEFAULT_VALUE: Float = -1f

    /** Alignment.Center, the base alignment between Top (0) and Bottom (1): top ratio 0.5. */
    @JvmField
    val BASE_VALUE: Float = 0.5f

    /** The alignment's name, as LineHeightStyle.Alignment prints it. */
    @JvmStatic
    fun describe(topRatio: Float): String = LineHeightStyle.Alignment(topRatio).toString()
}
