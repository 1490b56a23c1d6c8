package unnamed

import androidx.compose.ui.unit.Dp

/** Dp equality for Java callers, which cannot call Dp's mangled equals. */
object FloatEquality {
    /** Whether the two raw dp values are the same Dp. */
    @JvmStatic
    fun equalsWithTolerance(first: Float, second: Float): Boolean = Dp(first) == Dp(second)
}
