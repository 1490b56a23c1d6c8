package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// Static holder: shapes the notice rows are drawn with.
object CornerShapes {
    /** Rounded 8 dp corners: the notice row's background shape. */
    @JvmField
    val itemShape: Shape = RoundedCornerShape(8.dp)
}
