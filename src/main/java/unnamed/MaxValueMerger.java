/*
 * Measures all children with the same constraints and sizes the layout to the widest child width
 * and the tallest child height, so the children share one box. Every intrinsic query likewise
 * returns the largest value any child reports. combineBounds also publishes the chosen size into
 * the SizeHolder's sizeState as a packed long. sizeReported records that a lookahead pass has
 * published; after that, ordinary passes stop writing, so the lookahead size wins once one exists.
 */
package unnamed;

import java.util.ArrayList;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import java.util.List;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import kotlin.collections.EmptyMap;

public final class MaxValueMerger extends MeasurePolicyResult {
    public final SizeHolder state;
    /**
     * Set on the first lookahead measurement and never cleared here.
     */
    public boolean sizeReported;

    public MaxValueMerger(SizeHolder sizeHolder) {
        this.state = sizeHolder;
    }

    /**
     * Largest minIntrinsicWidth among the children for the given height; an empty list yields 0.
     * Children reporting 10, 25 and 7 give 25.
     */
    @Override
    // unnamed.MeasurePolicyResult
    public final int maxPrimary(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int srcA = ((o30) list.get(0)).minIntrinsicWidth(i);
        int iLastIndex = ArgumentMap.lastIndex(list);
        // Scans indices 1 through ArgumentMap.lastIndex inclusive; when that index is below 1, the
        // first child's value is the answer.
        if (1 <= iLastIndex) {
            int i2 = 1;
            while (true) {
                int srcB = ((o30) list.get(i2)).minIntrinsicWidth(i);
                if (srcB > srcA) {
                    srcA = srcB;
                }
                if (i2 == iLastIndex) {
                    break;
                }
                i2++;
            }
        }
        return srcA;
    }

    @Override
    // unnamed.MeasurePolicyResult
    public final MeasureResult combineBounds(MeasureScope layoutDirectionProvider, List list, long j) {
        // Width and height are maximised independently: children of 30x10 and 20x40 produce a
        // 30x40 layout.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            PackedSize packedSizeMeasure = ((o30) list.get(i3)).measure(j);
            int i4 = packedSizeMeasure.width;
            i = Math.max(i, i4);
            int i5 = packedSizeMeasure.height;
            i2 = Math.max(i2, i5);
            arrayList.add(packedSizeMeasure);
        }
        // the lookahead pass decides the size; later passes only report it when no lookahead happened
        if (layoutDirectionProvider.isLookingAhead()) {
            this.sizeReported = true;
            // Width goes in the high 32 bits and height in the low 32. Width 30 with height 40
            // packs as (30 << 32) | 40, and the mask keeps a negative height from spilling into the
            // width bits.
            this.state.sizeState.setValue(new Packed((i2 & 4294967295L) | ((long) i << 32)));
        } else if (!this.sizeReported) {
            this.state.sizeState.setValue(new Packed((4294967295L & i2) | ((long) i << 32)));
        }
        // No alignment lines are reported, and the measured children go to PlacementBlock in their
        // original order.
        return layoutDirectionProvider.layout(i, i2, EmptyMap.INSTANCE, new PlacementBlock(2, arrayList));
    }

    /**
     * Same scan as maxPrimary, but over minIntrinsicHeight for the given width.
     */
    @Override
    // unnamed.MeasurePolicyResult
    public final int maxLog(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int srcA = ((o30) list.get(0)).minIntrinsicHeight(i);
        int iLastIndex = ArgumentMap.lastIndex(list);
        if (1 <= iLastIndex) {
            int i2 = 1;
            while (true) {
                int srcB = ((o30) list.get(i2)).minIntrinsicHeight(i);
                if (srcB > srcA) {
                    srcA = srcB;
                }
                if (i2 == iLastIndex) {
                    break;
                }
                i2++;
            }
        }
        return srcA;
    }

    /**
     * Same scan over maxIntrinsicWidth.
     */
    @Override
    // unnamed.MeasurePolicyResult
    public final int maxSrc(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int srcA = ((o30) list.get(0)).maxIntrinsicWidth(i);
        int iLastIndex = ArgumentMap.lastIndex(list);
        if (1 <= iLastIndex) {
            int i2 = 1;
            while (true) {
                int srcB = ((o30) list.get(i2)).maxIntrinsicWidth(i);
                if (srcB > srcA) {
                    srcA = srcB;
                }
                if (i2 == iLastIndex) {
                    break;
                }
                i2++;
            }
        }
        return srcA;
    }

    /**
     * Same scan over maxIntrinsicHeight.
     */
    @Override
    // unnamed.MeasurePolicyResult
    public final int maxPos(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        if (list.isEmpty()) {
            return 0;
        }
        int srcA = ((o30) list.get(0)).maxIntrinsicHeight(i);
        int iLastIndex = ArgumentMap.lastIndex(list);
        if (1 <= iLastIndex) {
            int i2 = 1;
            while (true) {
                int srcB = ((o30) list.get(i2)).maxIntrinsicHeight(i);
                if (srcB > srcA) {
                    srcA = srcB;
                }
                if (i2 == iLastIndex) {
                    break;
                }
                i2++;
            }
        }
        return srcA;
    }
}
