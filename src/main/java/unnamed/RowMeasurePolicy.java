/*
 * Compose measure policy for a horizontal row. Children sit side by side with
 * horizontalArrangement's spacing between them. Children with a positive parent-data weight share
 * the width left over after unweighted children. measureRows passes the constraints and spacing to
 * Coroutines.create, measure builds the layout from a RowMeasureBlock, and placeChildren positions
 * children through the arrangement.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.internal.Intrinsics;

public final class RowMeasurePolicy extends MeasurePolicyResult implements IntrinsicMeasurePolicy {
    public final Arrangement horizontalArrangement;
    /**
     * Only its bias goes into hashCode, while equals compares the whole object.
     */
    public final IntFunction verticalAlignment;

    public RowMeasurePolicy(Arrangement arrangement, IntFunction intFunction) {
        this.horizontalArrangement = arrangement;
        this.verticalAlignment = intFunction;
    }

    @Override
    public final MeasureResult measure(PackedSize[] packedSizeArr, MeasureScope layoutDirectionProvider, int[] iArr, int i, int i2) {
        RowMeasureBlock rowMeasureBlock = new RowMeasureBlock(packedSizeArr, this, i2, iArr);
        // The width and height passed in become the layout size, with no alignment lines. The
        // block places the children.
        return layoutDirectionProvider.layout(i, i2, EmptyMap.EMPTY, rowMeasureBlock);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int roundToPx = intrinsicMeasureScope.roundToPx(this.horizontalArrangement.spacing());
        if (list.isEmpty()) {
            return 0;
        }
        int i2 = 0;
        // Spacing is reserved first, capped at i. Example: 3 children with 8 px spacing and i =
        // 100 reserve 16, leaving 84 for the first unweighted child.
        int min = Math.min((list.size() - 1) * roundToPx, i);
        int size = list.size();
        int i3 = 0;
        float f = 0.0f;
        for (int i4 = 0; i4 < size; i4++) {
            IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) list.get(i4);
            float weightOf = MathUtils.weightOf(MathUtils.parentDataOf(intrinsicMeasurable));
            if (weightOf == 0.0f) {
                int i5 = i;
                // Integer.MAX_VALUE means unbounded. Subtracting from it would turn it into a
                // finite width.
                if (i5 != Integer.MAX_VALUE) {
                    i5 -= min;
                }
                int min2 = Math.min(intrinsicMeasurable.maxIntrinsicWidth(Integer.MAX_VALUE), i5);
                min += min2;
                i3 = Math.max(i3, intrinsicMeasurable.minIntrinsicHeight(min2));
            } else if (weightOf > 0.0f) {
                f += weightOf;
            }
        }
        // Width per unit of weight: 0 when nothing is weighted, unbounded when i is unbounded,
        // otherwise the leftover divided by the total weight. Example: i = 100 with 40 used and
        // weights 1 and 3 gives round(60 / 4) = 15, so those children get 15 and 45.
        int round = f == 0.0f ? 0 : i == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.round(Math.max(i - min, 0) / f);
        int size2 = list.size();
        while (i2 < size2) {
            IntrinsicMeasurable intrinsicMeasurable2 = (IntrinsicMeasurable) list.get(i2);
            float weightOf2 = MathUtils.weightOf(MathUtils.parentDataOf(intrinsicMeasurable2));
            if (weightOf2 > 0.0f) {
                i3 = Math.max(i3, intrinsicMeasurable2.minIntrinsicHeight(round != Integer.MAX_VALUE ? Math.round(round * weightOf2) : Integer.MAX_VALUE));
            }
            i2++;
        }
        return i3;
    }

    @Override
    public final void placeChildren(int i, MeasureScope layoutDirectionProvider, int[] iArr, int[] iArr2) {
        Env layoutDirection = layoutDirectionProvider.getLayoutDirection();
        Arrangement arrangement = this.horizontalArrangement;
        arrangement.arrange(layoutDirectionProvider, i, iArr, layoutDirection, iArr2);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int roundToPx = intrinsicMeasureScope.roundToPx(this.horizontalArrangement.spacing());
        if (list.isEmpty()) {
            return 0;
        }
        int size = list.size();
        float f = 0.0f;
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < size; i4++) {
            IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) list.get(i4);
            float weightOf = MathUtils.weightOf(MathUtils.parentDataOf(intrinsicMeasurable));
            int log = intrinsicMeasurable.maxIntrinsicWidth(i);
            if (weightOf == 0.0f) {
                i2 += log;
            } else if (weightOf > 0.0f) {
                f += weightOf;
                i3 = Math.max(i3, Math.round(log / weightOf));
            }
        }
        return ((list.size() - 1) * roundToPx) + Math.round(i3 * f) + i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowMeasurePolicy)) {
            return false;
        }
        RowMeasurePolicy cu = (RowMeasurePolicy) obj;
        if (Intrinsics.areEqual(this.horizontalArrangement, cu.horizontalArrangement)) {
            return Intrinsics.areEqual(this.verticalAlignment, cu.verticalAlignment);
        }
        return false;
    }

    @Override
    public final long createConstraints(int i, int i2, int i3, boolean z) {
        if (!z) {
            return Constraints.create(i, i2, 0, i3);
        }
        return ComparatorFactory.createBounded(i, i2, 0, i3);
    }

    @Override
    public final int getBorderTopLength(PackedSize packedSize) {
        return packedSize.width;
    }

    @Override
    public final MeasureResult measureRows(MeasureScope layoutDirectionProvider, List list, long j) {
        // A new PackedSize array with one slot per child is allocated on each call.
        return Coroutines.create(this, FloatValue.getMinWidth(j), FloatValue.getMaxWidth(j), FloatValue.getMinHeight(j), FloatValue.getMaxHeight(j), layoutDirectionProvider.roundToPx(this.horizontalArrangement.spacing()), layoutDirectionProvider, list, new PackedSize[list.size()], list.size());
    }

    @Override
    public final int hashCode() {
        int hashCode = this.horizontalArrangement.hashCode();
        // Arrangement hash times 31, plus the hash of the alignment's bias.
        return Float.hashCode(this.verticalAlignment.bias) + (hashCode * 31);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int roundToPx = intrinsicMeasureScope.roundToPx(this.horizontalArrangement.spacing());
        if (list.isEmpty()) {
            return 0;
        }
        int i2 = 0;
        int min = Math.min((list.size() - 1) * roundToPx, i);
        int size = list.size();
        int i3 = 0;
        float f = 0.0f;
        for (int i4 = 0; i4 < size; i4++) {
            IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) list.get(i4);
            float weightOf = MathUtils.weightOf(MathUtils.parentDataOf(intrinsicMeasurable));
            if (weightOf == 0.0f) {
                int i5 = i;
                if (i5 != Integer.MAX_VALUE) {
                    i5 -= min;
                }
                int min2 = Math.min(intrinsicMeasurable.maxIntrinsicWidth(Integer.MAX_VALUE), i5);
                min += min2;
                i3 = Math.max(i3, intrinsicMeasurable.maxIntrinsicHeight(min2));
            } else if (weightOf > 0.0f) {
                f += weightOf;
            }
        }
        int round = f == 0.0f ? 0 : i == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.round(Math.max(i - min, 0) / f);
        int size2 = list.size();
        while (i2 < size2) {
            IntrinsicMeasurable intrinsicMeasurable2 = (IntrinsicMeasurable) list.get(i2);
            float weightOf2 = MathUtils.weightOf(MathUtils.parentDataOf(intrinsicMeasurable2));
            if (weightOf2 > 0.0f) {
                i3 = Math.max(i3, intrinsicMeasurable2.maxIntrinsicHeight(round != Integer.MAX_VALUE ? Math.round(round * weightOf2) : Integer.MAX_VALUE));
            }
            i2++;
        }
        return i3;
    }

    @Override
    public final int heightOf(PackedSize packedSize) {
        return packedSize.height;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int roundToPx = intrinsicMeasureScope.roundToPx(this.horizontalArrangement.spacing());
        if (list.isEmpty()) {
            return 0;
        }
        int size = list.size();
        float f = 0.0f;
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < size; i4++) {
            IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) list.get(i4);
            float weightOf = MathUtils.weightOf(MathUtils.parentDataOf(intrinsicMeasurable));
            int pos = intrinsicMeasurable.minIntrinsicWidth(i);
            if (weightOf == 0.0f) {
                i2 += pos;
            } else if (weightOf > 0.0f) {
                f += weightOf;
                i3 = Math.max(i3, Math.round(pos / weightOf));
            }
        }
        return ((list.size() - 1) * roundToPx) + Math.round(i3 * f) + i2;
    }

    @Override
    public final String toString() {
        return "RowMeasurePolicy(horizontalArrangement=" + this.horizontalArrangement + ", verticalAlignment=" + this.verticalAlignment + ")";
    }
}
