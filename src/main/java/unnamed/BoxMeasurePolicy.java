/*
 * Box-style measure policy: children are measured under the incoming constraints, with the
 * minimums kept only when propagateMinConstraints is set. The box takes the largest child width
 * and height, but never less than the constraint minimums. With no children it takes the minimum
 * size, and one child and several children take separate paths; placement is left to the lambda
 * handed to layout. equals and hashCode use alignment and the flag, so policies built from equal
 * arguments compare equal.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import kotlin.collections.EmptyMap;
import kotlin.jvm.internal.Intrinsics;

public final class BoxMeasurePolicy extends MeasurePolicyResult {
    public final LongFunction alignment;
    public final boolean propagateMinConstraints;

    public BoxMeasurePolicy(final LongFunction alignment, final boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoxMeasurePolicy)) {
            return false;
        }
        BoxMeasurePolicy boxMeasurePolicy = (BoxMeasurePolicy) other;
        return Intrinsics.areEqual(this.alignment, boxMeasurePolicy.alignment) && this.propagateMinConstraints == boxMeasurePolicy.propagateMinConstraints;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, List list, long constraints) {
        long childConstraints;
        if (list.isEmpty()) {
            // With no content the box takes exactly the minimum width and height and places
            // nothing.
            return scope.layout(FloatValue.minWidth(constraints), FloatValue.minHeight(constraints), EmptyMap.INSTANCE, ComposeLambdaSwitch.emptyPlacement);
        }
        if (this.propagateMinConstraints) {
            childConstraints = constraints;
        } else {
            // clear the minimum size bits so children may be smaller than the box
            childConstraints = constraints & ~0x1fffffffcL;
        }
        int size = list.size();
        if (size != 1) {
            PackedSize[] packedSizes = new PackedSize[list.size()];
            // The maxima start at the constraint minimums, so the result never falls below them: a
            // minimum width of 100 with children 40 and 120 wide gives 120, while children 40 and
            // 60 wide give 100.
            Ref.IntRef maxWidth = new Ref.IntRef();
            maxWidth.element = FloatValue.minWidth(constraints);
            Ref.IntRef maxHeight = new Ref.IntRef();
            maxHeight.element = FloatValue.minHeight(constraints);
            int size2 = list.size();
            for (int i = 0; i < size2; i++) {
                IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) list.get(i);
                boolean hasChildData = intrinsicMeasurable.getParentData() instanceof BoxChildData;
                PackedSize packedSize = intrinsicMeasurable.measure(childConstraints);
                packedSizes[i] = packedSize;
                maxWidth.element = Math.max(maxWidth.element, packedSize.width);
                maxHeight.element = Math.max(maxHeight.element, packedSize.height);
            }
            // The sizes array and the final maxima go to the placement lambda, which positions the
            // children after measuring is done.
            return scope.layout(maxWidth.element, maxHeight.element, EmptyMap.INSTANCE, new MultiModeLambda(packedSizes, list, scope, maxWidth, maxHeight, this, 0));
        } else {
            IntrinsicMeasurable intrinsicMeasurable2 = (IntrinsicMeasurable) list.get(0);
            boolean hasChildData = intrinsicMeasurable2.getParentData() instanceof BoxChildData;
            PackedSize packedSize2 = intrinsicMeasurable2.measure(childConstraints);
            // One child takes the same maximum against the minimums without an array: a 50x30
            // child under 0x0 minimums makes the box 50x30.
            int width = Math.max(FloatValue.minWidth(constraints), packedSize2.width);
            int height = Math.max(FloatValue.minHeight(constraints), packedSize2.height);
            return scope.layout(width, height, EmptyMap.INSTANCE, new LayoutDrawAction(packedSize2, intrinsicMeasurable2, scope, width, height, this));
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.propagateMinConstraints) + (this.alignment.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BoxMeasurePolicy(alignment=");
        sb.append(this.alignment);
        sb.append(", propagateMinConstraints=");
        return Strings2.appendAndClose(sb, this.propagateMinConstraints, ')');
    }
}
