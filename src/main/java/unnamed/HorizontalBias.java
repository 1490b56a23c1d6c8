/*
 * Horizontal alignment that places content by a bias: -1 at the start, 0 centred and 1 at the end,
 * mirrored in right-to-left layouts. equals and hashCode depend on the bias alone.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalBias implements Alignment.Horizontal {
    public final float bias;

    public HorizontalBias(float f) {
        this.bias = f;
    }

    @Override
    public final int align(int size, int space, LayoutDirection layoutDirection) {
        float f;
        int round;
        LayoutDirection ltr = LayoutDirection.Ltr;
        float f2 = this.bias;
        // Negating the bias in any direction other than Ltr swaps start and end.
        if (layoutDirection != ltr) {
            f = f2 * -1;
        } else {
            f = f2;
        }
        // The offset is round((1 + bias) * (space - size) / 2); for example, size 20, space 100
        // and bias 0.5 give round(1.5 * 40) = 60, and content wider than the space gives a
        // negative offset.
        round = Math.round((1 + f) * (((float) (space - size)) / 2.0f));
        return round;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalBias)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode.
        return Float.compare(this.bias, ((HorizontalBias) obj).bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        return eo.n(new StringBuilder("Horizontal(bias="), this.bias, ')');
    }
}
