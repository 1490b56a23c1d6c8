/*
 * A path command for a relative elliptical arc in which only the two radii and the x start delta
 * vary. Theta and arcStartDy are fixed at 0 and both arc flags at true, and equals, hashCode and
 * toString treat them as those constants.
 */
package unnamed;

public final class RelativeArcTo extends DefaultableFlag {
    public final float horizontalEllipseRadius;
    public final float verticalEllipseRadius;
    public final float arcStartDx;

    public RelativeArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float arcStartDx) {
        super(3, false);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.arcStartDx = arcStartDx;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeArcTo)) {
            return false;
        }
        RelativeArcTo relativeArcTo = (RelativeArcTo) obj;
        // The terms that compare 0.0 with 0.0 always match, so equality depends only on the two
        // radii and arcStartDx. Float.compare counts NaN as equal to NaN.
        return Float.compare(this.horizontalEllipseRadius, relativeArcTo.horizontalEllipseRadius) != 0 ? false : Float.compare(this.verticalEllipseRadius, relativeArcTo.verticalEllipseRadius) != 0 ? false : Float.compare(0.0f, 0.0f) != 0 ? false : Float.compare(this.arcStartDx, relativeArcTo.arcStartDx) != 0 ? false : Float.compare(0.0f, 0.0f) == 0;
    }

    @Override
    public final int hashCode() {
        // The constants are folded in the same order that toString prints: horizontal radius,
        // vertical radius, theta, both flags, then dx. The bits of dy's 0.0 are added last.
        int combined = HashCombiner.hashBoolean(HashCombiner.hashBoolean(PD.b(0.0f, PD.b(this.verticalEllipseRadius, Float.floatToIntBits(this.horizontalEllipseRadius) * 31, 31), 31), 31, true), 31, true);
        int withDx = PD.b(this.arcStartDx, combined, 31);
        return Float.floatToIntBits(0.0f) + withDx;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeArcTo(horizontalEllipseRadius=");
        sb.append(this.horizontalEllipseRadius);
        sb.append(", verticalEllipseRadius=");
        sb.append(this.verticalEllipseRadius);
        // Theta and both flags are printed as literals, not read from fields.
        sb.append(", theta=0.0, isMoreThanHalf=");
        sb.append(true);
        sb.append(", isPositiveArc=");
        sb.append(true);
        sb.append(", arcStartDx=");
        sb.append(this.arcStartDx);
        sb.append(", arcStartDy=");
        sb.append(0.0f);
        sb.append(')');
        return sb.toString();
    }
}
