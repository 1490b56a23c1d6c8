/*
 * A column arrangement picked by kind: kind 1 packs the children from the top, and every other
 * kind packs them against the bottom, both leaving the position math to SpacingArrangements.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Density;

/** Vertical arrangements by kind: 1 Top, 0 Bottom (SpacingArrangements.Top / Bottom). */
public final class VerticalPlacement implements Arrangement.Vertical {
    public final int kind;

    public VerticalPlacement(int kind) {
        this.kind = kind;
    }

    @Override
    public void arrange(Density density, int totalSize, int[] sizes, int[] outPositions) {
        // Any kind other than 1 takes the bottom branch, and toString labels it Bottom the same
        // way.
        if (this.kind == 1) {
            SpacingArrangements.computeStartOffsets(sizes, outPositions, false);
        } else {
            SpacingArrangements.arrangeEnd(totalSize, sizes, outPositions, false);
        }
    }

    @Override
    public String toString() {
        return this.kind == 1 ? "Arrangement#Top" : "Arrangement#Bottom";
    }
}
