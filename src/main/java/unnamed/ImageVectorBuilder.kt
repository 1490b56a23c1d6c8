package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * Static holder for the material icon builder calls: ImageVector.Builder on the 24dp icon grid
 * (its Dp constructor cannot be called from Java) and Builder.addPath with the icon defaults.
 * Kotlin callers write ImageVectorBuilder(name, autoMirror); Java callers ImageVectorBuilder.create.
 */
object ImageVectorBuilder {
    /** materialIcon's builder: 24dp x 24dp over a 24 x 24 viewport. */
    @JvmStatic
    fun create(name: String, autoMirror: Boolean): ImageVector.Builder =
        ImageVector.Builder(
            name = name,
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = autoMirror
        )

    operator fun invoke(name: String, autoMirror: Boolean): ImageVector.Builder = create(name, autoMirror)

    /** One filled path with the builder's defaults (non-zero fill, full alpha, no stroke). */
    @JvmStatic
    fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush): ImageVector.Builder =
        builder.addPath(pathData = nodes, fill = fill)

    @JvmStatic
    fun b(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush): ImageVector.Builder =
        addPath(builder, nodes, fill)
}
