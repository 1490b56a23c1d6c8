/*
 * Single-method contract computing a position from anchor bounds, window size, layout direction
 * and content size.
 */
package unnamed;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

public interface PositionCalculator {
    long applyFling(IntRect anchorBounds, long windowSize, LayoutDirection env, long contentSize);
}
