/*
 * Measurement result for a group of measured items. Width, height, alignment lines, rulers and
 * placement all come from the wrapped MeasureResult, while the other fields keep the items, line
 * references and offset state. copyShifted tries to move the existing layout by a small amount
 * without measuring again. It returns null whenever the shift is not allowed, leaving the caller
 * to remeasure.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import java.util.Collection;
import androidx.compose.ui.layout.MeasureResult;
import java.util.List;
import java.util.Map;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class MeasuredRow implements MeasureResult {
    public final boolean reverseLayout;
    public final int beforeContentPadding;
    public final Handleable coroutineScope;
    public final Object items;
    public final int mainAxisSize;
    public final int crossAxisSize;
    public final int spacing;
    public final Orientation layoutDirection;
    public final int mainAxisLayoutSize;
    public final int crossAxisLayoutSize;
    public final MeasuredItem firstLine;
    public final MeasuredItem lastLine;
    /**
     * copyShifted only produces copies whose fraction lies strictly between -0.5 and 0.5.
     */
    public final float fraction;
    public final int lineIndex;
    public final EqualityPolicy animator;
    public final boolean isReversed;
    public final List placeablesBefore;
    public final List placeablesAfter;
    public final MeasureResult measureResult;
    public final boolean lastInLine;

    public MeasuredRow(List items, int mainAxisSize, int crossAxisSize, int spacing, Orientation layoutDirection,
                int mainAxisLayoutSize, int crossAxisLayoutSize, boolean reverseLayout,
                int beforeContentPadding, MeasuredItem firstLine, MeasuredItem lastLine, float fraction, int lineIndex,
                boolean lastInLine, EqualityPolicy animator, MeasureResult measureResult, boolean isReversed,
                List placeablesBefore, List placeablesAfter, Handleable coroutineScope) {
        this.items = items;
        this.mainAxisSize = mainAxisSize;
        this.crossAxisSize = crossAxisSize;
        this.spacing = spacing;
        this.layoutDirection = layoutDirection;
        this.mainAxisLayoutSize = mainAxisLayoutSize;
        this.crossAxisLayoutSize = crossAxisLayoutSize;
        this.reverseLayout = reverseLayout;
        this.beforeContentPadding = beforeContentPadding;
        this.firstLine = firstLine;
        this.lastLine = lastLine;
        this.fraction = fraction;
        this.lineIndex = lineIndex;
        this.lastInLine = lastInLine;
        this.animator = animator;
        this.measureResult = measureResult;
        this.isReversed = isReversed;
        this.placeablesBefore = placeablesBefore;
        this.placeablesAfter = placeablesAfter;
        this.coroutineScope = coroutineScope;
    }

    /**
     * Row with no items, lines or placeables. copyShifted always returns null for it, because
     * items is empty.
     */
    public MeasuredRow(
            int mainAxisSize, int crossAxisSize, int spacing, int mainAxisLayoutSize,
            int crossAxisLayoutSize, int beforeContentPadding,
            EqualityPolicy animator,
            MeasureResult measureResult,
            Handleable coroutineScope
    ) {
        this(
                EmptyList.INSTANCE,
                mainAxisSize,
                crossAxisSize,
                spacing,
                Orientation.Horizontal,
                mainAxisLayoutSize,
                crossAxisLayoutSize,
                false,
                beforeContentPadding,
                null,
                null,
                0.0f,
                0,
                false,
                animator,
                measureResult,
                false,
                EmptyList.INSTANCE,
                EmptyList.INSTANCE,
                coroutineScope
        );
    }

    @Override
    public final int getWidth() { return measureResult.getWidth(); }
    @Override
    public final int getHeight() { return measureResult.getHeight(); }
    @Override
    public final void placeChildren() { measureResult.placeChildren(); }
    @Override
    public final Map getAlignmentLines() { return measureResult.getAlignmentLines(); }
    @Override
    public final Function1 getRulers() { return measureResult.getRulers(); }

    /**
     * Returns a copy moved by i, or null. The new line index must stay in [0, lineSize), the
     * fraction must stay within half a unit, and the first and last items need room. Example:
     * mainAxisSize 100 and crossAxisSize 20 give lineSize 120. With lineIndex 50 and i 10,
     * updatedIndex is 40 and latestFraction is 10/120 ≈ 0.083. A fraction of 0.3 then leaves a
     * difference of about 0.217, which is accepted.
     */
    public final MeasuredRow copyShifted(int i) {
        int mainAxisTotal;
        float latestFraction;
        float difference;
        boolean shouldAlter;
        int lineSize = mainAxisSize + crossAxisSize;
        if (isReversed
                || !(!((List) items).isEmpty())
                || firstLine == null) {
            return null;
        }
        int updatedIndex = this.lineIndex - i;
        if (updatedIndex < 0 || updatedIndex >= lineSize) {
            return null;
        }
        if (lineSize != 0) {
            mainAxisTotal = lineSize;
            latestFraction = (float) i / lineSize;
        } else {
            mainAxisTotal = lineSize;
            latestFraction = 0.0f;
        }
        difference = fraction - latestFraction;
        if (lastLine == null) return null;
        if (difference >= 0.5f || difference <= -0.5f) {
            return null;
        }
        MeasuredItem leftReferenced = (MeasuredItem) ListOps.first((List) items);
        MeasuredItem rightReferenced = (MeasuredItem) ListOps.last((List) items);
        // For a forward shift, mainAxisLayoutSize minus the first offset and crossAxisLayoutSize
        // minus the last offset must both exceed i. For a backward shift, each offset plus
        // lineSize minus those sizes must exceed -i. With both layout sizes 500, first offset 0
        // and last offset 300, the smaller margin is 200, so i = 10 passes.
        shouldAlter = i < 0 ? Math.min(leftReferenced.offset + mainAxisTotal - mainAxisLayoutSize, rightReferenced.offset + mainAxisTotal - crossAxisLayoutSize) > -i : Math.min(mainAxisLayoutSize - leftReferenced.offset, crossAxisLayoutSize - rightReferenced.offset) > i;
        if (shouldAlter) {
            // Every item in items, placeablesBefore and placeablesAfter is shifted, and the copy
            // receives these same lists. This row and the copy therefore share the shifted
            // objects.
            for (int j = 0, cap = ((Collection) items).size(); j < cap; j++) {
                MeasuredItem item = (MeasuredItem) ((List) items).get(j);
                item.shift(i);
            }
            for (int j = 0, cap = this.placeablesBefore.size(); j < cap; j++) {
                MeasuredItem item = (MeasuredItem) this.placeablesBefore.get(j);
                item.shift(i);
            }
            for (int j = 0, cap = this.placeablesAfter.size(); j < cap; j++) {
                MeasuredItem item = (MeasuredItem) this.placeablesAfter.get(j);
                item.shift(i);
            }
            // The copy stores the difference as its fraction and sets lastInLine once any forward
            // shift happens.
            return new MeasuredRow((List) this.items, this.mainAxisSize, this.crossAxisSize, this.spacing, this.layoutDirection, this.mainAxisLayoutSize, this.crossAxisLayoutSize, this.reverseLayout, this.beforeContentPadding, this.firstLine, this.lastLine, difference, updatedIndex, this.lastInLine || i > 0, this.animator, this.measureResult, this.isReversed, this.placeablesBefore, this.placeablesAfter, this.coroutineScope);
        }
        return null;
    }

    /**
     * Puts height in the high 32 bits and width in the low 32; the mask keeps a negative width
     * from spilling into the height. Width 300 and height 200 give (200 << 32) | 300.
     */
    public final long getPackedSize() {
        return ((long) this.measureResult.getHeight()) << 32 | this.measureResult.getWidth() & 4294967295L;
    }
}
