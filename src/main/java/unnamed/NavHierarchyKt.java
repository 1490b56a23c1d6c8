package unnamed;

import androidx.core.graphics.Insets;

/** Static helpers shared by the window-insets code. */
public class NavHierarchyKt {
    // The four sides of an AndroidX Insets as InsetsValues.
    public static InsetsValues toInsetsValues(Insets insets) {
        return new InsetsValues(insets.left, insets.top, insets.right, insets.bottom);
    }
}
