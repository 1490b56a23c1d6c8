package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

// Static holder: Arrangement calls whose Dp parameters Java cannot pass (value-class mangled
// names); spacing comes as raw dp floats.
object Arrangements {
    /** Arrangement.spacedBy(space.dp). */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
