package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

// Icons built once on first use and reused by later compositions (null until then).
public final class IconCache {
    public static ImageVector filledDescription;

    // Outlined.StarBorder: the star of a favourite toggle while not selected (FavoriteIconContent).
    public static ImageVector starBorder;

    private IconCache() {
    }
}
