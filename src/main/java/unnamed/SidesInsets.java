/*
 * Wraps another WindowInsets and passes through only the sides whose bits are set in sides,
 * returning 0 for the rest. Top and bottom use the fixed bits 16 and 32, while left and right use
 * different bits for left-to-right and right-to-left layouts.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class SidesInsets implements WindowInsets {
    public final WindowInsets insets;
    public final int sides;

    public SidesInsets(WindowInsets insetsModifier, int i) {
        this.insets = insetsModifier;
        this.sides = i;
    }

    @Override
    public final int getBottom(Density density) {
        if ((this.sides & 32) != 0) {
            return this.insets.getBottom(density);
        }
        return 0;
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        // Right needs bit 4 in Ltr and bit 1 otherwise; for example, sides=4 yields the wrapped
        // right inset in Ltr but 0 in Rtl.
        int i;
        if (layoutDirection == LayoutDirection.Ltr) {
            i = 4;
        } else {
            i = 1;
        }
        if ((i & this.sides) != 0) {
            return this.insets.getRight(density, layoutDirection);
        }
        return 0;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        // Left needs bit 8 in Ltr and bit 2 otherwise, so a mask with both bits passes the left
        // inset in either direction.
        int i;
        if (layoutDirection == LayoutDirection.Ltr) {
            i = 8;
        } else {
            i = 2;
        }
        if ((i & this.sides) != 0) {
            return this.insets.getLeft(density, layoutDirection);
        }
        return 0;
    }

    @Override
    public final int getTop(Density density) {
        if ((this.sides & 16) != 0) {
            return this.insets.getTop(density);
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SidesInsets)) {
            return false;
        }
        SidesInsets sidesInsets = (SidesInsets) obj;
        if (hT.m(this.insets, sidesInsets.insets) && this.sides == sidesInsets.sides) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.sides) + (this.insets.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Yields "(<insets> only WindowInsetsSides(<names>))". Each name is added only when every
        // bit of its mask is present, so a multi-bit mask needs all of its bits.
        StringBuilder sb = new StringBuilder("(");
        sb.append(this.insets);
        sb.append(" only ");
        StringBuilder sb2 = new StringBuilder("WindowInsetsSides(");
        StringBuilder sb3 = new StringBuilder();
        int i = this.sides;
        if ((bX.e & i) == bX.e) {
            bX.var(sb3, "Start");
        }
        if ((bX.g & i) == bX.g) {
            bX.var(sb3, "Left");
        }
        if ((i & 16) == 16) {
            bX.var(sb3, "Top");
        }
        if ((bX.f & i) == bX.f) {
            bX.var(sb3, "End");
        }
        if ((bX.h & i) == bX.h) {
            bX.var(sb3, "Right");
        }
        if ((i & 32) == 32) {
            bX.var(sb3, "Bottom");
        }
        String sb4 = sb3.toString();
        hT.r(sb4, "toString(...)");
        sb2.append(sb4);
        sb2.append(')');
        sb.append((Object) sb2.toString());
        sb.append(')');
        return sb.toString();
    }
}
