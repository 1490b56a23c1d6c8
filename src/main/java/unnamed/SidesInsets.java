package unnamed;

public final class SidesInsets implements NR0 {
    public final NR0 insets;
    public final int sides;

    public SidesInsets(NR0 insetsModifier, int i) {
        this.insets = insetsModifier;
        this.sides = i;
    }

    @Override
    public final int b(lz density) {
        if ((this.sides & 32) != 0) {
            return this.insets.b(density);
        }
        return 0;
    }

    @Override
    public final int d(lz density, WV layoutDirection) {
        int i;
        if (layoutDirection == WV.Ltr) {
            i = 4;
        } else {
            i = 1;
        }
        if ((i & this.sides) != 0) {
            return this.insets.d(density, layoutDirection);
        }
        return 0;
    }

    @Override
    public final int e(lz density, WV layoutDirection) {
        int i;
        if (layoutDirection == WV.Ltr) {
            i = 8;
        } else {
            i = 2;
        }
        if ((i & this.sides) != 0) {
            return this.insets.e(density, layoutDirection);
        }
        return 0;
    }

    @Override
    public final int c(lz density) {
        if ((this.sides & 16) != 0) {
            return this.insets.c(density);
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
