package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.graphics.vector.ImageVector;

// Static holder: Modifier.rotate for the icon call sites, and the cache of the map icon, built by
// its first user.
public final class IconModifiers {
    private IconModifiers() {
    }

    public static ImageVector mapIcon;

    public static Modifier rotate(Modifier modifier, float degrees) {
        return RotateKt.rotate(modifier, degrees);
    }
}
