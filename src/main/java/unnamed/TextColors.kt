package unnamed

import androidx.compose.ui.graphics.Color

// Static holder: the fixed text/placeholder colours the screens draw with, as packed longs.
object TextColors {
    /** Color.Gray: the neutral tone of the loading placeholder bars. */
    @JvmField
    val neutral: Long = Color.Gray.value.toLong()
}
