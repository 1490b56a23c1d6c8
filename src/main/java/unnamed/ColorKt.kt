package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

// Static holder: Color constants and the SolidColor brush the icon builders use, colours as packed
// long values (SolidColor's constructor cannot be called from Java).
object ColorKt {
    /** Color.Black, the fill a material icon path is drawn with before tinting. */
    @JvmField
    val defaultColor: Long = Color.Black.value.toLong()

    /** SolidColor(color). */
    @JvmStatic
    fun solidColor(color: Long): SolidColor = SolidColor(Color(color.toULong()))

    /** The packed value of a boxed Color (as Java holds a nullable Color). */
    @JvmStatic
    @JvmName("value")
    fun value(color: Color?): Long = color!!.value.toLong()

    /** Color(color).copy(alpha = alpha); mask 14 keeps red, green and blue. */
    @JvmStatic
    fun copyWithAlpha(alpha: Float, mask: Int, color: Long): Long =
        Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
