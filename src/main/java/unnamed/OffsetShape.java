/*
 * Shape size that adds a fixed offset to another size. Nested offsets are flattened at
 * construction, and the result never goes below zero.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetShape implements ShapeSize {
    public final ShapeSize shape;
    public final float offset;

    public OffsetShape(float f, ShapeSize shapeSize) {
        ShapeSize shapeSize2 = shapeSize;
        // Flatten nested offsets into a single one around the innermost shape
        while (shapeSize2 instanceof OffsetShape) {
            OffsetShape offsetShape = (OffsetShape) shapeSize2;
            f += offsetShape.offset;
            shapeSize2 = offsetShape.shape;
        }
        // For example, new OffsetShape(2, new OffsetShape(3, s)) stores shape s and offset 5, so
        // resolve calls s only once.
        this.shape = shapeSize2;
        this.offset = f;
    }

    @Override
    public final float resolve(RectF rectF) {
        // Clamped at 0: if the shape resolves to 4 and the offset is -6, the result is 0, not -2.
        return Math.max(0.0f, this.shape.resolve(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OffsetShape) {
            OffsetShape offsetShape = (OffsetShape) obj;
            // Because of the flattening, a nested offset and a single offset with the same total
            // and the same inner shape compare equal.
            if (this.shape.equals(offsetShape.shape) && this.offset == offsetShape.offset) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.shape, Float.valueOf(this.offset)});
    }
}
