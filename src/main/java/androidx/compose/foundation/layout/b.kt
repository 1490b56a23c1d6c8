package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Padding and aspect-ratio calls (PaddingKt, AspectRatioKt) under the short name the shrunk build
 * gave them. Dp values come as raw floats; a trailing int is the default mask of the `$default`
 * call (a set bit takes the default, 0.dp).
 */
object b {
    /** PaddingValues(horizontal, vertical). */
    @JvmStatic
    fun b(horizontal: Float, vertical: Float, mask: Int): PaddingValues =
        PaddingValues(dpOrZero(horizontal, mask, 1), dpOrZero(vertical, mask, 2))

    /** PaddingValues(top = top, bottom = bottom); start and end stay 0 (mask bits 0 and 2). */
    @JvmStatic
    fun d(top: Float, bottom: Float, mask: Int): PaddingValues =
        PaddingValues(0.dp, dpOrZero(top, mask, 2), 0.dp, dpOrZero(bottom, mask, 8))

    @JvmStatic
    fun e(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)

    /** The start padding in dp for the given layout direction. */
    @JvmStatic
    fun g(padding: PaddingValues, layoutDirection: LayoutDirection): Float =
        padding.calculateStartPadding(layoutDirection).value

    @JvmStatic
    fun j(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    @JvmStatic
    fun k(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun l(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun m(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(dpOrZero(horizontal, mask, 1), dpOrZero(vertical, mask, 2))

    @JvmStatic
    fun n(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            dpOrZero(start, mask, 1), dpOrZero(top, mask, 2), dpOrZero(end, mask, 4), dpOrZero(bottom, mask, 8)
        )

    private fun dpOrZero(value: Float, mask: Int, bit: Int): Dp = if (mask and bit != 0) 0.dp else value.dp
}
