package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Static holder for material3's Surface as Java calls it in compiled form: same parameters and
 * defaults, so Java's ($composer, $changed, $default) tail means the same here.
 */
object SurfaceComposable {
    @Composable
    @JvmStatic
    @JvmName("drawBorder")
    fun drawBorder(
        modifier: Modifier = Modifier,
        shape: Shape = RectangleShape,
        color: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = contentColorFor(color),
        tonalElevation: Dp = 0.dp,
        shadowElevation: Dp = 0.dp,
        border: BorderStroke? = null,
        content: @Composable () -> Unit,
    ) {
        Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)
    }
}
