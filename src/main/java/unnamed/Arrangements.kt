package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

// Static holder: Arrangement calls whose Dp parameters Java cannot pass (value-class mangled
// names); spacing comes as raw dp floats.
object Arrangements {
    /** Arrangement.spacedBy(space.dp). */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    /** Arrangement.Top and Arrangement.SpaceBetween (the notes sheet). */
    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val spaceBetween: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
}
