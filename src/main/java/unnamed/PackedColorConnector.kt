@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.Connector
import androidx.compose.ui.graphics.colorspace.RenderIntent

/**
 * Base of the tree's color connectors: a real Compose [Connector] from [source] to [destination] whose
 * conversion is the subclass's [convert] on packed colors (the long value of a Color). Java cannot call
 * Connector's constructors (value-class parameter), so this Kotlin class stands between them.
 * transformDestination and transform are what the library's RgbConnector passes on; the subclass
 * keeps its own matrix (which carries the render intent), so they are not used here and the
 * Connector records the perceptual intent.
 */
abstract class PackedColorConnector(
    destination: ColorSpace,
    source: ColorSpace,
    @Suppress("UNUSED_PARAMETER") transformDestination: ColorSpace,
    @Suppress("UNUSED_PARAMETER") transform: FloatArray?,
) : Connector(source, destination, RenderIntent.Perceptual) {

    /** Converts a packed color of the source space into a packed color of the destination space. */
    abstract fun convert(color: Long): Long

    /** The three source components (alpha kept as 1) taken through [convert]. */
    override fun transform(v: FloatArray): FloatArray {
        val space = source
        val red = v[0].coerceIn(space.getMinValue(0), space.getMaxValue(0))
        val green = v[1].coerceIn(space.getMinValue(1), space.getMaxValue(1))
        val blue = v[2].coerceIn(space.getMinValue(2), space.getMaxValue(2))
        val result = Color(convert(Color(red, green, blue, 1f, space).value.toLong()).toULong())
        v[0] = result.red
        v[1] = result.green
        v[2] = result.blue
        return v
    }
}
