package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.compositeOver
import com.google.android.material.color.utilities.ColorUtils as MaterialColorUtils
import kotlin.math.max
import kotlin.math.min

/**
 * Static holder for Compose color calls as Java calls them: colors are the raw packed longs
 * (@JvmName keeps the names that Color parameters would mangle). The first commit also has classes
 * extending ColorMath (QuickBase, ReadOnlyContentBase, LabeledFilter, BaseAnnotatedSpan), so it is an
 * abstract class whose members live in its companion (static for Java).
 */
abstract class ColorMath {
companion object {
    /** Color.copy(alpha = alpha) with red, green and blue kept; mask bit 0 keeps the alpha too. */
    @JvmStatic
    @JvmName("copyAlpha")
    fun copyAlpha(alpha: Float, mask: Int, color: Color): Color =
        color.copy(alpha = if (mask and 1 != 0) color.alpha else alpha)

    /** The color's alpha. */
    @JvmStatic
    @JvmName("alpha")
    fun alpha(color: Color): Float = color.alpha

    /** foreground.compositeOver(background). */
    @JvmStatic
    @JvmName("compositeOver")
    fun compositeOver(foreground: Color, background: Color): Color = foreground.compositeOver(background)

    @JvmStatic
    @JvmName("t")
    fun t(foreground: Color, background: Color): Color = foreground.compositeOver(background)

    /** Color(argb) from a 32-bit ARGB int. */
    @JvmStatic
    @JvmName("toColor")
    fun toColor(argb: Int): Color = Color(argb)

    /** Color(argb) from the low 32 bits of a long. */
    @JvmStatic
    @JvmName("fromLong")
    fun fromLong(argb: Long): Color = Color(argb)

    /** Color(red, green, blue, alpha, colorSpace). */
    @JvmStatic
    @JvmName("color")
    fun color(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): Color =
        Color(red, green, blue, alpha, colorSpace)

    @JvmStatic
    @JvmName("b")
    fun b(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): Color =
        Color(red, green, blue, alpha, colorSpace)

    /**
     * One channel of Color.hsl(hue, 0.6f, lightness): n is 0 for red, 8 for green and 4 for blue.
     * The saturation is fixed at 0.6, as the caller's range message states.
     */
    @JvmStatic
    fun hslChannel(hue: Float, lightness: Float, n: Int): Float {
        val k = (n.toFloat() + hue / 30f) % 12f
        val a = 0.6f * min(lightness, 1f - lightness)
        return lightness - a * max(-1f, minOf(k - 3, 9 - k, 1f))
    }

    /** CircleShape. */
    @JvmField
    val circle: RoundedCornerShape = CircleShape

    /** A cursor over the array's elements from first to last. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun iteratorOf(array: Array<out Any?>): ArrayIterator = ArrayIterator(array as Array<Any?>, 0, array.size)

    /** The packed colour as a (nullable, boxed) Color value for Kotlin parameters of type Color?. */
    @JvmStatic
    @JvmName("box")
    fun box(color: Long): Color? = Color(color.toULong())

    /** An sRGB channel (0..255) linearized to 0..100 (Material's ColorUtils.linearized). */
    @JvmStatic
    fun linearized(channel: Int): Float = MaterialColorUtils.linearized(channel).toFloat()

    /** The sRGB (D65) to XYZ matrix by rows X, Y, Z; row 1 weighs linear RGB into luminance Y. */
    @JvmField
    val RGB_TO_XYZ: Array<FloatArray> = arrayOf(
        floatArrayOf(0.41233895f, 0.35762064f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.95034478f),
    )

    /** The grey ARGB of L* lightness (Material's ColorUtils.argbFromLstar). */
    @JvmStatic
    fun lightnessToArgb(lStar: Float): Int = MaterialColorUtils.argbFromLstar(lStar.toDouble())
}
}
