package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Short-named static holder for Compose's Color as Java sees it: colors are the raw packed longs
 * (Color.value), since Java cannot call the value class's members.
 */
object Wn {
    /** Color.Unspecified. */
    @JvmField
    val i: Long = Color.Unspecified.value.toLong()

    /** Read where a color is hashed only to have this holder initialised first; the value is unused. */
    @JvmField
    val j: Int = 0

    /** Color equality of two packed colors. */
    @JvmStatic
    fun d(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    /** The red component of a packed color. */
    @JvmStatic
    fun i(color: Long): Float = Color(color.toULong()).red

    /** The green component of a packed color. */
    @JvmStatic
    fun h(color: Long): Float = Color(color.toULong()).green

    /** The blue component of a packed color. */
    @JvmStatic
    fun f(color: Long): Float = Color(color.toULong()).blue

    /** The alpha of a packed color. */
    @JvmStatic
    fun e(color: Long): Float = Color(color.toULong()).alpha
}
