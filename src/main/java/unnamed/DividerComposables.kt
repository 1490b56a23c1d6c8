package unnamed

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

// Static holder: material3's LinearProgressIndicator(progress = { ... }) for Java callers; @JvmName keeps
// the name the Color/StrokeCap/Dp parameters would mangle. A null stop indicator draws none.
object DividerComposables {
    @Composable
    @JvmStatic
    @JvmName("progressBar")
    fun progressBar(
        progress: () -> Float,
        modifier: Modifier,
        color: Color,
        trackColor: Color,
        strokeCap: StrokeCap,
        gapSize: Dp,
        drawStopIndicator: (DrawScope.() -> Unit)?,
    ) {
        LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator ?: {})
    }
}
