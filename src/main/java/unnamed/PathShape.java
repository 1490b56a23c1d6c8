/*
 * Adds rectangles and rounded rectangles to the android Path held by a PathWrapper. Both helpers
 * cast the shape to PathWrapper and lazily create a RectF, plus an eight-float radii array for
 * rounded rectangles, on the wrapper. They reuse these on later calls, overwriting their contents
 * each time, then add the figure with a direction picked from a fixed CounterClockwise winding
 * order.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

public interface PathShape {
    static void addRectToPath(PathShape shape, OffsetRect rect) {
        WindingOrder windingOrder = WindingOrder.CounterClockwise;
        PathWrapper wrapper = (PathWrapper) shape;
        float left = rect.left;
        boolean leftIsNaN = Float.isNaN(left);
        float bottom = rect.bottom;
        float right = rect.right;
        float top = rect.top;
        // Any NaN edge rejects the whole rectangle before the cached RectF is touched.
        if (leftIsNaN || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            GeometryErrors.throwIllegalArgument("Invalid rectangle, make sure no value is NaN");
        }
        if (wrapper.rect == null) {
            wrapper.rect = new RectF();
        }
        RectF rectF = wrapper.rect;
        NullChecks.checkNotNull(rectF);
        rectF.set(left, top, right, bottom);
        RectF rectF2 = wrapper.rect;
        NullChecks.checkNotNull(rectF2);
        // Ordinal 0 keeps CCW, ordinal 1 switches to CW, and any other ordinal throws; with the
        // fixed CounterClockwise value, only that constant's ordinal decides.
        int ordinal = windingOrder.ordinal();
        Path.Direction direction = Path.Direction.CCW;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new UnexpectedBranchException(0);
            }
            direction = Path.Direction.CW;
        }
        wrapper.path.addRect(rectF2, direction);
    }

    static void addRoundRectToPath(PathShape shape, RoundedRect roundRect) {
        WindingOrder windingOrder = WindingOrder.CounterClockwise;
        PathWrapper wrapper = (PathWrapper) shape;
        if (wrapper.rect == null) {
            wrapper.rect = new RectF();
        }
        RectF rectF = wrapper.rect;
        NullChecks.checkNotNull(rectF);
        rectF.set(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom);
        if (wrapper.radii == null) {
            wrapper.radii = new float[8];
        }
        // Android expects radii as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, which the eight slots below follow.
        float[] radii = wrapper.radii;
        NullChecks.checkNotNull(radii);
        // each corner radius packs x in the high and y in the low 32 bits
        long topLeft = roundRect.topLeftRadius;
        // For example, a long holding the float bits of 4f in its high half and of 2f in its low
        // half gives radii[0] = 4 and radii[1] = 2.
        radii[0] = Float.intBitsToFloat((int) (topLeft >> 32));
        radii[1] = Float.intBitsToFloat((int) (topLeft & 4294967295L));
        long topRight = roundRect.topRightRadius;
        radii[2] = Float.intBitsToFloat((int) (topRight >> 32));
        radii[3] = Float.intBitsToFloat((int) (topRight & 4294967295L));
        long bottomRight = roundRect.bottomRightRadius;
        radii[4] = Float.intBitsToFloat((int) (bottomRight >> 32));
        radii[5] = Float.intBitsToFloat((int) (bottomRight & 4294967295L));
        long bottomLeft = roundRect.bottomLeftRadius;
        radii[6] = Float.intBitsToFloat((int) (bottomLeft >> 32));
        radii[7] = Float.intBitsToFloat((int) (bottomLeft & 4294967295L));
        RectF rectF2 = wrapper.rect;
        NullChecks.checkNotNull(rectF2);
        float[] radii2 = wrapper.radii;
        NullChecks.checkNotNull(radii2);
        int ordinal = windingOrder.ordinal();
        Path.Direction direction = Path.Direction.CCW;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new UnexpectedBranchException(0);
            }
            direction = Path.Direction.CW;
        }
        wrapper.path.addRoundRect(rectF2, radii2, direction);
    }
}
