package unnamed

import androidx.compose.ui.unit.Constraints

/** Compose's Constraints members on the packed constraints value, under the names the layout fragments call. */
object FloatValue {
    /** Whether two packed constraints are equal. */
    @JvmStatic
    fun c(first: Long, second: Long): Boolean = Constraints(first) == Constraints(second)

    @JvmStatic
    fun equalsPacked(first: Long, second: Long): Boolean = c(first, second)

    /** minWidth of the packed constraints. */
    @JvmStatic
    fun k(constraints: Long): Int = Constraints(constraints).minWidth

    /** maxWidth of the packed constraints. */
    @JvmStatic
    fun i(constraints: Long): Int = Constraints(constraints).maxWidth

    /** minHeight of the packed constraints. */
    @JvmStatic
    fun j(constraints: Long): Int = Constraints(constraints).minHeight

    /** maxHeight of the packed constraints. */
    @JvmStatic
    fun h(constraints: Long): Int = Constraints(constraints).maxHeight

    @JvmStatic
    fun toStringPacked(constraints: Long): String = Constraints(constraints).toString()
}
