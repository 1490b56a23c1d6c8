/*
 * Positions children in Compose rows or columns: both arrange overloads go through place, which
 * picks a SpacingArrangements routine by kind and writes each child's offset into outPositions.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Arrangements usable on both axes, by kind: 0 Center, 1 SpaceAround, 2 SpaceBetween,
 * 3 SpaceEvenly. Horizontally in right-to-left layouts the items are placed from the last one.
 */
public final class ArrangementStrategy implements Arrangement.HorizontalOrVertical {
    public final int kind;

    public ArrangementStrategy(int kind) {
        this.kind = kind;
    }

    private void place(int totalSize, int[] sizes, int[] outPositions, boolean reverse) {
        switch (this.kind) {
            case 0:
                SpacingArrangements.arrangeCentered(totalSize, sizes, outPositions, reverse);
                return;
            case 1:
                SpacingArrangements.arrangeSpaceAround(totalSize, sizes, outPositions, reverse);
                return;
            case 2:
                SpacingArrangements.arrangeSpaceBetween(totalSize, sizes, outPositions, reverse);
                return;
            // Every kind other than 0, 1 and 2 falls here, so an out-of-range kind lays out as
            // SpaceEvenly rather than failing; toString keeps the same default.
            default:
                SpacingArrangements.arrangeSpaceEvenly(totalSize, sizes, outPositions, reverse);
        }
    }

    @Override
    public void arrange(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        // Horizontal axis: density goes unused, and only a right-to-left direction reverses the
        // order.
        place(totalSize, sizes, outPositions, layoutDirection == LayoutDirection.Rtl);
    }

    @Override
    public void arrange(Density density, int totalSize, int[] sizes, int[] outPositions) {
        // Vertical axis has no layout direction, so columns are never reversed.
        place(totalSize, sizes, outPositions, false);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "Arrangement#Center";
            case 1:
                return "Arrangement#SpaceAround";
            case 2:
                return "Arrangement#SpaceBetween";
            default:
                return "Arrangement#SpaceEvenly";
        }
    }
}
