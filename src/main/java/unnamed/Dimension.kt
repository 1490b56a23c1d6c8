package unnamed

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified

/**
 * The two directions of DefaultSpecs.DEFAULT_PAIR, foundation's selection-magnifier Offset
 * converter: an unspecified offset becomes DefaultSpecs.UNSPECIFIED_SIZE, so it can be animated.
 */
object Dimension {
    /** Offset to vector. */
    @JvmField
    val START: (Offset) -> AnimationVector2D = { offset ->
        if (offset.isSpecified) AnimationVector2D(offset.x, offset.y) else DefaultSpecs.UNSPECIFIED_SIZE
    }

    /** Vector back to Offset. */
    @JvmField
    val END: (AnimationVector2D) -> Offset = { vector -> Offset(vector.v1, vector.v2) }
}
