package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Static holder: rounded-corner shapes by corner radius in dp, as the Java call sites pass it.
object ShapeDefaults {
    @JvmStatic
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** Corners in dp in the order topStart, topEnd, bottomEnd, bottomStart. */
    @JvmStatic
    fun rounded(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): RoundedCornerShape =
        RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)

    /** The message bubble's shape before its corners are shaped by position in a group. */
    @JvmField
    val DEFAULT: RoundedCornerShape = RoundedCornerShape(20.dp)
}
