package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

// Static holder: Material3's indeterminate CircularProgressIndicator, same parameters and defaults,
// under the name the Java callers use (raw long colours, float dp, int stroke cap).
object DividerComposable {
    @JvmStatic
    @JvmName("render")
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        color: Color = ProgressIndicatorDefaults.circularColor,
        strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
        trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
        strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    ) {
        CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap)
    }
}
