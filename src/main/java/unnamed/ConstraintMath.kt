package unnamed

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

/** Compose's Constraints.constrainWidth/constrainHeight on the packed constraints value, for Java callers. */
object ConstraintMath {
    /** [width] coerced into the width bounds of the packed [constraints]. */
    @JvmStatic
    fun constrainWidth(width: Int, constraints: Long): Int = Constraints(constraints).constrainWidth(width)

    /** [height] coerced into the height bounds of the packed [constraints]. */
    @JvmStatic
    fun constrainHeight(height: Int, constraints: Long): Int = Constraints(constraints).constrainHeight(height)
}
