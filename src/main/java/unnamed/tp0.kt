package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

// Short-named static holder: material3's indeterminate CircularProgressIndicator (stroke width in
// dp); @JvmName keeps the name the Color and StrokeCap parameters would mangle.
object tp0 {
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
