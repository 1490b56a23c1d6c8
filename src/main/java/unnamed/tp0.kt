package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.abs

// Short-named static holder: material3's indeterminate CircularProgressIndicator (stroke width in
// dp); @JvmName keeps the name the Color and StrokeCap parameters would mangle.
object tp0 {
    /**
     * material3's drawLinearIndicator: one segment of a linear progress track from startFraction to
     * endFraction of the width, centred vertically and mirrored right-to-left. With a round or square
     * cap (and a track wider than tall) the ends stay half a stroke inside the bounds, and an empty
     * segment draws nothing. color is the Color's packed value, strokeCap StrokeCap's (0 Butt).
     */
    @JvmStatic
    fun d(context: DrawContext, startFraction: Float, endFraction: Float, color: Long, strokeWidth: Float, strokeCap: Int) {
        val width = context.scope.size.width
        val height = context.scope.size.height
        val yOffset = height / 2
        val isLtr = context.scope.layoutDirection == LayoutDirection.Ltr
        val barStart = (if (isLtr) startFraction else 1f - endFraction) * width
        val barEnd = (if (isLtr) endFraction else 1f - startFraction) * width
        if (strokeCap == 0 || height > width) {
            DrawContext.drawLine(context, color, pack(barStart, yOffset), pack(barEnd, yOffset), strokeWidth, 0, null, 0x20)
        } else {
            val strokeCapOffset = strokeWidth / 2
            val coerceRange = strokeCapOffset..(width - strokeCapOffset)
            val adjustedBarStart = barStart.coerceIn(coerceRange)
            val adjustedBarEnd = barEnd.coerceIn(coerceRange)
            if (abs(endFraction - startFraction) > 0) {
                DrawContext.drawLine(
                    context, color, pack(adjustedBarStart, yOffset), pack(adjustedBarEnd, yOffset),
                    strokeWidth, strokeCap, null, 0x20,
                )
            }
        }
    }

    /** An Offset packed as DrawContext takes it: x's float bits high, y's low. */
    private fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    @Composable
    @JvmStatic
    @JvmName("b")
    fun b(
        modifier: Modifier,
        color: Color,
        strokeWidth: Float,
        trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
        strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    ) {
        CircularProgressIndicator(modifier, color, strokeWidth.dp, trackColor, strokeCap)
    }
}
