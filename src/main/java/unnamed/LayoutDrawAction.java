/*
 * Placement step for a box-style layout. When invoked with a placement scope, it passes
 * BoxLayout.place the captured packed size and measurable, the layout direction read from the
 * measure scope at that moment, the final width and height, and the measure policy's alignment. It
 * returns Unit and keeps no state beyond these values, so the same instance can be invoked again
 * with the same result.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LayoutDrawAction extends Lambda implements Function1 {
    public final PackedSize packedSize;
    public final IntrinsicMeasurable measurable;
    public final MeasureScope directionProvider;
    public final int width;
    public final int height;
    public final BoxMeasurePolicy measurePolicy;

    public LayoutDrawAction(PackedSize painter, IntrinsicMeasurable colorFilter, MeasureScope contentScale, int width, int height, BoxMeasurePolicy sizeToIntrinsics) {
        super(1);
        this.packedSize = painter;
        this.measurable = colorFilter;
        this.directionProvider = contentScale;
        this.width = width;
        this.height = height;
        this.measurePolicy = sizeToIntrinsics;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementBase placementScope = (PlacementBase) obj;
        BoxLayout.place(placementScope, this.packedSize, this.measurable, this.directionProvider.getLayoutDirection(), this.width, this.height, this.measurePolicy.alignment);
        return Unit.INSTANCE;
    }
}
