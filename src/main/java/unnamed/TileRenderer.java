/*
 * Layout callback that adds fixed horizontal and vertical offsets to a content width and height.
 * It clamps the sums to the constraints held in zoom and lays out at that size, with no alignment
 * lines and the given placement block. Both variant branches currently do identical work, so
 * variant has no effect on the result.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureScope;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TileRenderer extends Lambda implements Function3 {
    public final int variant;
    public final MeasureScope owner;
    public final long zoom;
    public final int offsetX;
    public final int offsetY;

    public TileRenderer(final MeasureScope owner, final long zoom, final int offsetX, final int offsetY, final int variant) {
        super(3);
        this.variant = variant;
        this.owner = owner;
        this.zoom = zoom;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        switch (this.variant) {
            case 0: {
                final int intValue = ((Number)o).intValue();
                final int intValue2 = ((Number)o2).intValue();
                final Function1 block = (Function1)o3;
                // The first two arguments must be Numbers and the third a Function1. Width 100
                // with offsetX 16 gives 116, which constrainWidth then limits to the allowed
                // range.
                final int width = ConstraintMath.constrainWidth(intValue + this.offsetX, this.zoom);
                final int height = ConstraintMath.constrainHeight(intValue2 + this.offsetY, this.zoom);
                // The empty map means the layout reports no alignment lines. The block runs when
                // the layout is placed.
                return this.owner.layout(width, height, MapsKt.emptyMap(), block);
            }
            default: {
                final int intValue = ((Number)o).intValue();
                final int intValue2 = ((Number)o2).intValue();
                final Function1 block = (Function1)o3;
                final int width = ConstraintMath.constrainWidth(intValue + this.offsetX, this.zoom);
                final int height = ConstraintMath.constrainHeight(intValue2 + this.offsetY, this.zoom);
                return this.owner.layout(width, height, MapsKt.emptyMap(), block);
            }
        }
    }
}
