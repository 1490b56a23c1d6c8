/*
 * Compose modifier node that holds a mutable zIndex and lays out its single child without changing
 * its size. measure measures the child with the incoming constraints and reports a layout of
 * exactly the child's width and height with no alignment lines. Placement is handed to a
 * PlacementBlock built with the placeable and this node.
 */
package unnamed;

import kotlin.collections.EmptyMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;

public final class ZIndexModifier extends Modifier.Node implements ResultResolver {
    public float zIndex;

    @Override
    public final MeasureResult measure(MeasureScope layoutDirectionProvider, IntrinsicMeasurable intrinsicMeasurable, long constraints) {
        // The constraints are passed through untouched, so this node adds no size limits of its
        // own.
        PackedSize placeable = intrinsicMeasurable.measure(constraints);
        int height = placeable.height;
        int width = placeable.width;

        // This node is passed in along with the placeable, so the placement block can reach it at
        // placement time.
        PlacementBlock placementBlock = new PlacementBlock(0, placeable, this);
        return layoutDirectionProvider.layout(width, height, EmptyMap.INSTANCE, placementBlock);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ZIndexModifier(zIndex=");
        return Strings2.buildString(sb, this.zIndex, ')');
    }
}
