package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Read-only view of the density, a size packed into a long, and the layout direction.
 */
public interface LayoutInfo {
    Density getDensity();

    long getPackedSize();

    LayoutDirection getLayoutDirection();
}
