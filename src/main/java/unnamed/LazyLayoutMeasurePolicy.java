/*
 * Measures one child and reports a layout size that can be animated, packing width into the high
 * 32 bits of a long and height into the low 32 bits. During lookahead the measured size is used as
 * it is. Without a cache the measured size is used and remembered in lastSize, and with a cache
 * the size comes from the animation state, which is given two SizeAnimationLambda instances built
 * from the measured size. The child is placed through PlaceWithOffsetLambda using the final size.
 */
package unnamed;

import kotlin.collections.EmptyMap;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;

public final class LazyLayoutMeasurePolicy extends ModifierNodeBase {
    public DeferredAnimation cache;
    public Dispatcher scrollState;
    public BackStackEntry lookahead;

    public long lastSize;

    @Override
    public final MeasureResult measure(MeasureScope layoutDirectionProvider, IntrinsicMeasurable intrinsicMeasurable, long constraints) {
        long size;
        PackedSize placeable = intrinsicMeasurable.measure(constraints);
        int width = placeable.width;
        int height = placeable.height;
        if (layoutDirectionProvider.isLookingAhead()) {
            // Width 100 and height 40 pack to 100 << 32 | 40. Masking the height stops a negative
            // int from filling the high bits. The lookahead pass leaves lastSize unchanged.
            size = (((long) width) << 32) | (((long) height) & 4294967295L);
        } else if (this.cache == null) {
            size = (((long) width) << 32) | (((long) height) & 4294967295L);
            this.lastSize = size;
        } else {
            long measured = (((long) width) << 32) | (((long) height) & 4294967295L);
            // The animation's current value, not the measured size, becomes both the reported size
            // and lastSize.
            AnimationState state = this.cache.animate(new SizeAnimationLambda(this, measured, 0), new SizeAnimationLambda(this, measured, 1));
            size = ((Packed) state.getValue()).packedValue;
            this.lastSize = ((Packed) state.getValue()).packedValue;
        }
        // Shifting right by 32 and truncating to int unpack the width and height again.
        return layoutDirectionProvider.layout((int) (size >> 32), (int) (4294967295L & size), EmptyMap.INSTANCE, new PlaceWithOffsetLambda(this, placeable, size));
    }

    @Override
    public final void onReset() {
        this.lastSize = androidx.compose.animation.b.b;
    }

}
