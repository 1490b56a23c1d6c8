/*
 * Places a box of one packed size inside a larger packed space by two biases and returns the
 * offset, packed the same way with x in the high 32 bits and y in the low 32. A bias of -1 gives
 * offset 0, 0 centers the box and 1 puts it flush with the far edge. Equality, hash and text all
 * use only the two bias values.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class BiasAlignment extends PackedAlignment {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    // Sizes are packed as (width << 32) | height.
    @Override
    public final long align(long size, long space, LayoutDirection layoutDirection) {
        float divisor = 2;
        // Both halves are cast to int before subtracting, so a box taller than the space gives a
        // negative difference and a negative offset.
        float heightDiff = ((int) (space & 4294967295L)) - ((int) (size & 4294967295L));
        float centerY = heightDiff / divisor;
        LayoutDirection ltr = LayoutDirection.Ltr;
        float bias = this.horizontalBias;
        if (layoutDirection != ltr) {
            // In any direction other than Ltr the horizontal bias is mirrored, so a bias of 1
            // gives x offset 0 instead of the right edge.
            bias *= -1;
        }
        float horizontalFactor = bias + 1;
        float verticalFactor = 1 + this.verticalBias;
        // Worked case: space 100×50, size 20×10, biases (1, 0), Ltr: x = (80 / 2) × 2 = 80 and y =
        // (40 / 2) × 1 = 20. Math.round rounds halves up.
        return ((Math.round(verticalFactor * centerY) & 4294967295L) | ((long) Math.round((((int) (space >> 32)) - ((int) (size >> 32))) / divisor * horizontalFactor) << 32));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment biasAlignment = (BiasAlignment) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Float.compare(this.horizontalBias, biasAlignment.horizontalBias) != 0 ? false : Float.compare(this.verticalBias, biasAlignment.verticalBias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.verticalBias) + (Float.hashCode(this.horizontalBias) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BiasAlignment(horizontalBias=");
        sb.append(this.horizontalBias);
        sb.append(", verticalBias=");
        return Strings2.appendFloat(sb, this.verticalBias, ')');
    }
}
