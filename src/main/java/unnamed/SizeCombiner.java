/*
 * Callback that combines an item value and a running sum under a layout direction.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface SizeCombiner {
    int combine(int item, int sum, LayoutDirection layoutDirection);
}
