/*
 * Places one measured child at the position returned by the alignment on the policy's lookahead,
 * given the child's packed size and the captured offset. Layout direction is always left-to-right.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaceWithOffsetLambda extends Lambda implements Function1 {
    public final LazyLayoutMeasurePolicy $result;
    public final PackedSize $placeable;
    public final long $offset;

    public PlaceWithOffsetLambda(LazyLayoutMeasurePolicy lazyLayoutMeasurePolicy, PackedSize packedSize, long offset) {
        super(1);
        this.$result = lazyLayoutMeasurePolicy;
        this.$placeable = packedSize;
        this.$offset = offset;
    }

    @Override
    public final Object invoke(Object scope) {
        PlacementCoordinatesSnapshot placementBase = (PlacementCoordinatesSnapshot) scope;
        ContentAlignment alignment = this.$result.lookahead.measureFn;
        PackedSize packedSize = this.$placeable;
        int height = packedSize.height;
        // Packs the size with the height field in the upper 32 bits and the width field in the
        // lower 32, e.g. width 10 and height 20 give (20 << 32) | 10.
        long size = packedSize.width & 4294967295L | (long) height << 32;
        Env layoutDirection = Env.Ltr;
        PlacementCoordinatesSnapshot.placeAtOffset(placementBase, packedSize, alignment.align(size, this.$offset, layoutDirection));
        return Unit.INSTANCE;
    }
}
