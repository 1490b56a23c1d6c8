package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

// Short-named static holder: Arrangement's members under the minified names the call sites use
// (b Start, g SpaceEvenly, in Arrangement's declaration order); spacings come as raw dp floats.
object R9 {
    @JvmField
    val b: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly

    /** Arrangement.spacedBy(space.dp). */
    @JvmStatic
    fun h(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
