package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size modifiers (SizeKt) under the short name the shrunk build gave them. Dp values come as raw
 * floats; a trailing int is the default mask of the `$default` call (a set bit takes the default).
 */
object d {
    /** Modifier.fillMaxSize() on the bare Modifier. */
    @JvmField
    val d: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    @JvmStatic
    fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** heightIn(min, max); mask bit 0 = min, bit 1 = max unspecified. */
    @JvmStatic
    fun g(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(dpOrUnspecified(min, mask, 1), dpOrUnspecified(max, mask, 2))

    @JvmStatic
    fun k(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun l(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

    /** sizeIn(minWidth, minHeight, maxWidth); the max height was left to its default. */
    @JvmStatic
    fun n(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, mask: Int): Modifier =
        modifier.sizeIn(
            dpOrUnspecified(minWidth, mask, 1), dpOrUnspecified(minHeight, mask, 2),
            dpOrUnspecified(maxWidth, mask, 4), Dp.Unspecified
        )

    @JvmStatic
    fun o(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** widthIn(max = max). */
    @JvmStatic
    fun p(modifier: Modifier, max: Float): Modifier = modifier.widthIn(max = max.dp)

    /** wrapContentHeight(align); mask bit 0 = centre vertically, bit 1 = not unbounded. */
    @JvmStatic
    fun q(modifier: Modifier, align: Alignment.Vertical, mask: Int): Modifier =
        modifier.wrapContentHeight(if (mask and 1 != 0) Alignment.CenterVertically else align, false)

    private fun dpOrUnspecified(value: Float, mask: Int, bit: Int): Dp =
        if (mask and bit != 0) Dp.Unspecified else value.dp
}
