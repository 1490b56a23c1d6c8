package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// Static holder: material3's Icon(ImageVector) with its parameters and defaults, under the names
// the Java callers use; @JvmName keeps the name the Color parameter would mangle.
object IconComposables {
    @Composable
    @JvmStatic
    @JvmName("icon")
    fun icon(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        tint: Color = LocalContentColor.current,
    ) {
        // material3's, not the member below (which hands on to this one).
        androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)
    }

    @Composable
    @JvmStatic
    @JvmName("Icon")
    fun Icon(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        tint: Color = LocalContentColor.current,
    ) {
        icon(imageVector, contentDescription, modifier, tint)
    }
}
