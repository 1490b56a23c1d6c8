/*
 * Helpers that place an Im0 child at a position packed into one long, x in the high 32 bits and y
 * in the low 32. Each helper first calls placeDefault, which hands the mirrored flag to k80
 * placeables. It then passes the position, combined by HS.d with placeable.h, to placeable.arr
 * together with a float and an optional layer argument. The relative variants mirror x when the
 * layout direction is not Ltr and the width is non-zero.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class PlacementBase {
    public boolean mirrored;

    public abstract int getWidth();
    public abstract WV getLayoutDirection();

    public static void placeRelative(PlacementBase placementBase, Im0 placeable, int x, int y) {
        // y is masked so that a negative y cannot sign-extend into the x half; x=10, y=-1 gives a
        // high word of 10 and a low word of 0xFFFFFFFF.
        long position = (long) x << 32 | y & 0xffffffffL;
        // Mirror the horizontal position for right-to-left layouts
        if (placementBase.getLayoutDirection() != WV.Ltr && placementBase.getWidth() != 0) {
            // Mirrors from the right edge: a width of 300, placeable.c of 50 and x of 20 give 300
            // - 50 - 20 = 230.
            int mirroredX = placementBase.getWidth() - placeable.c - (int) (position >> 32);
            // Rebuilds the long with the mirrored x and keeps the original y in the low half.
            position = ((((long) mirroredX) & 0xffffffffL) << 32) | (((long) ((int) (position & 0xffffffffL))) & 0xffffffffL);
        }
        placeDefault(placementBase, placeable);
        placeable.arr(HS.d(position, placeable.h), 0.0F, null);
    }

    public static void placeRelativeWithLayer(PlacementBase placementBase, Im0 placeable, int x, int y) {
        int layerDefault = Jm0.c;
        // V10.set is passed as the layer argument of arr, unlike placeRelative, which passes null.
        V10 action = V10.set;

        long position = (long) x << 32 | y & 0xffffffffL;
        // Mirror the horizontal position for right-to-left layouts
        if (placementBase.getLayoutDirection() != WV.Ltr && placementBase.getWidth() != 0) {
            int mirroredX = placementBase.getWidth() - placeable.c - (int) (position >> 32);
            position = ((((long) mirroredX) & 0xffffffffL) << 32) | (((long) ((int) (position & 0xffffffffL))) & 0xffffffffL);
        }
        placeDefault(placementBase, placeable);
        placeable.arr(HS.d(position, placeable.h), 0.0F, action);
    }

    public static void placeWithLayerBlock(PlacementBase placementBase, Im0 placeable, Function1 layerBlock) {
        placementBase.getClass();
        long position = 0;
        placeDefault(placementBase, placeable);
        // The position is always 0, so the child goes to the origin with the caller's layerBlock.
        placeable.arr(HS.d(position & 0xffffffffL | position << 32, placeable.h), 0.0F, layerBlock);
    }

    public static final void placeDefault(PlacementBase placementBase, Im0 placeable) {
        placementBase.getClass();
        if (placeable instanceof k80) {
            ((k80) placeable).p(placementBase.mirrored);
        }
    }

    public static void placeWithAlphaAt(PlacementBase placementBase, Im0 placeable, int x, int y) {
        // Places without mirroring, passing 0.0F as the float argument.
        placementBase.placeWithAlpha(placeable, x, y, 0.0F);
    }
    public static void placeAtOffset(PlacementBase placementBase, Im0 placeable, long position) {
        placementBase.getClass();
        placeDefault(placementBase, placeable);
        placeable.arr(HS.d(position, placeable.h), 0.0F, null);
    }
    public static void placeWithLayer(PlacementBase placementBase, Im0 placeable, long position) {
        int layerDefault = Jm0.c;
        V10 action = V10.set;
        placementBase.getClass();
        placeDefault(placementBase, placeable);
        placeable.arr(HS.d(position, placeable.h), 0.0F, action);
    }

    public final void placeWithAlpha(Im0 placeable, int x, int y, float alpha) {
        placeDefault(this, placeable);
        // Packs x and y the same way as placeRelative, but never mirrors for layout direction.
        placeable.arr(HS.d(y & 0xffffffffL | (long) x << 32, placeable.h), alpha, null);
    }

}
