/*
 * Java-side entry for drawing a vector icon in composition: b hands every argument on unchanged to
 * IconComposables.icon.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Static holder: material3 Icon(imageVector, ...) in its compiled shape (IconComposables.icon). */
public final class IconButton {
    /**
     * A private constructor means no instances can be made; only the static method is used.
     */
    private IconButton() {
    }

    public static void b(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        IconComposables.icon(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
