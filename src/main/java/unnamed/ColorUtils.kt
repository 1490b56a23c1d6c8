package unnamed

import androidx.compose.ui.graphics.Color

/** Static holder: Color(argb) as the packed long Java code passes around. */
object ColorUtils {
    @JvmStatic
    fun color(argb: Int): Long = Color(argb).value.toLong()
}
