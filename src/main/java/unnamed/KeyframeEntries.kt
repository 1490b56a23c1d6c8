// The keyframe entry's constructor is internal to animation-core.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.animation.core.ExperimentalAnimationSpecApi::class)

package unnamed

import androidx.compose.animation.core.ArcMode
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing

/** Java's way to a keyframe entry: the constructor takes a value-class ArcMode, which Java cannot pass. */
object KeyframeEntries {
    /** An entry at value with linear easing and a linear arc (arc mode 0). */
    @JvmStatic
    fun linear(value: Any?): KeyframesSpec.KeyframeEntity<Any?> =
        KeyframesSpec.KeyframeEntity(value, LinearEasing, ArcMode.ArcLinear)
}
