package unnamed

import androidx.compose.ui.graphics.Color

/** Static holder for Kotlin callers in the compiled shape: Color.copy(alpha) as a packed colour. */
object Colors {
    /** color.copy(alpha = alpha); the mask (14) marks the other channels as unchanged. */
    fun withAlpha(alpha: Float, mask: Int, color: Color): Long = ColorKt.copyWithAlpha(alpha, mask, color.value.toLong())
}
