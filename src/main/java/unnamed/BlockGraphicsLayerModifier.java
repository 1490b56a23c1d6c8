/*
 * A layout modifier node that measures its single child with the incoming constraints and reports
 * a layout of exactly the child's size, with no alignment lines. Placement happens later, in a V4
 * block built from the measured child and this node.
 */
package unnamed;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class BlockGraphicsLayerModifier extends LayoutModifierNodeBase {
    public Function1 block;

    public BlockGraphicsLayerModifier(Function1 box) {
        this.block = box;
    }

    /**
     * Returning false stops the node from being invalidated automatically when it is updated.
     */
    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final MeasureResult measure(MeasureScope alignmentLine, Measurable indexedCollation, long measurement) {
        // The packed constraints in measurement pass to the child unchanged, so the child alone
        // decides the size.
        Placeable placeable = LayoutModifierNodeBase.measure(indexedCollation, measurement);
        int width = placeable.getWidth();
        int height = placeable.getHeight();
        // The block handed to layout captures the child placeable and this node, so placement runs
        // only when layout places it.
        V4 placementBlock = new V4(10, placeable, this);
        return alignmentLine.layout(width, height, MapsKt.emptyMap(), placementBlock);
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + this.block + ")";
    }
}
