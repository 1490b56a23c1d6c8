package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically

// Static holder: the enter/exit transitions of AnimatedVisibility in a column, as Java callers
// combine them (enter() + enterWith(..)); a trailing int is the default mask of the `$default`
// call (a set bit takes the default).
object Transitions {
    /** expandVertically() with every default. */
    @JvmStatic
    fun enter(): EnterTransition = expandVertically()

    /** shrinkVertically() with every default. */
    @JvmStatic
    fun exit(): ExitTransition = shrinkVertically()

    /** fadeIn(animationSpec, initialAlpha = 0); mask bit 0 defaults the spec. */
    @JvmStatic
    fun enterWith(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): EnterTransition =
        fadeIn(if (mask and 1 != 0 || animationSpec == null) spring(stiffness = 400f) else animationSpec)

    /** fadeOut(animationSpec, targetAlpha = 0); mask bit 0 defaults the spec. */
    @JvmStatic
    fun exitWith(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): ExitTransition =
        fadeOut(if (mask and 1 != 0 || animationSpec == null) spring(stiffness = 400f) else animationSpec)
}
