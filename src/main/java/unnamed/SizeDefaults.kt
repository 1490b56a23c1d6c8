@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.unit.Constraints

/** Default values of a measured size. */
object SizeDefaults {
    /** The packed default constraints, Constraints(): no minimum and no maximum. */
    @JvmField
    val b: Long = Constraints().value
}
