package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Static holder for Java callers that build gradients: a packed colour boxed as a Color (Java
 * cannot box the value class) and Brush.horizontalGradient over the whole width (startX 0,
 * endX infinity, its defaults).
 */
object Brushes {
    /** The packed colour as a boxed Color, for lists of colours. */
    @JvmStatic
    @JvmName("boxed")
    fun boxed(packed: Long): Color? = Color(packed.toULong())

    @JvmStatic
    fun horizontalGradient(colors: List<Color>): Brush = Brush.horizontalGradient(colors)

    /** BorderStroke(width.dp, color) with the colour packed. */
    @JvmStatic
    fun border(width: Int, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))
}
