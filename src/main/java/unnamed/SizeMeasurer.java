/*
 * Exposes a layout node's size, density, constraints, insets and intrinsic size through
 * MeasureScope. The axis is chosen either from the node's orientation or from the vertical flag.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SizeMeasurer implements MeasureScope {
    public final LayoutNode node;

    public final boolean vertical;

    public SizeMeasurer(LayoutNode node, boolean vertical) {
        this.node = node;
        this.vertical = vertical;
    }

    // The packed size keeps the width in the high 32 bits and the height in the low 32 bits
    @Override
    public final int getSize() {
        Placeable node = this.node;
        // Vertical orientation reads the low half; any other orientation shifts the high half
        // down, so width 100 and height 200 give 200 when vertical and 100 otherwise.
        return (int) (node.getLayoutInfo().orientation == TransferPolicy.Vertical ? node.getLayoutInfo().getPackedSize() & 0xffffffffL : node.getLayoutInfo().getPackedSize() >> 32);
    }

    @Override
    public final float getDensity() {
        return DpValue.density(this.node);
    }

    @Override
    public final IntPair getConstraints() {
        LayoutNode node = this.node;
        // The cross-axis size goes first when vertical and second otherwise, with 1 in the other
        // position.
        return this.vertical ? new IntPair(node.crossAxisSize(), 1) : new IntPair(1, node.crossAxisSize());
    }

    @Override
    public final Object awaitMeasure(int n, DelayedRefresh delayedRefresh) {
        LayoutNode node = this.node;
        MeasureRequest measureRequest = new MeasureRequest(node, 0.0f, n, null);
        Object measure = node.measure(MeasurePolicy.Default, measureRequest, delayedRefresh);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any result other than the suspension marker collapses to Unit, so callers see only
        // COROUTINE_SUSPENDED or Unit.
        if (measure != coroutineSingletons) {
            measure = unit;
        }
        if (measure == coroutineSingletons) {
            return measure;
        }
        return unit;
    }

    @Override
    public final int getOffset() {
        Placeable node = this.node;
        // The offset is trailing minus leading inset, so leading 8 and trailing 2 give -6.
        return -node.getLayoutInfo().leadingInset + node.getLayoutInfo().trailingInset;
    }

    @Override
    public final float getCenter() {
        LayoutNode node = this.node;
        return IntrinsicMath.computeSize(node.getLayoutInfo(), node.crossAxisSize());
    }
}
