/*
 * Holds five float edge values and compares them with a tolerance. The constructor takes six
 * floats but stores only five. The fifth argument is dropped, and extra takes the sixth.
 */
package unnamed;

public final class EdgeSpacing {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;
    public final float extra;

    public EdgeSpacing(float start, float top, float end, float bottom, float extra, float extra1) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        // Because the fifth parameter is never stored, two instances built with different fifth
        // arguments compare equal.
        this.extra = extra1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and non-EdgeSpacing arguments are unequal. Otherwise the five fields are compared
        // in order through FloatEquality.equalsWithTolerance, and the first mismatch returns
        // false.
        if (obj != null && (obj instanceof EdgeSpacing)) {
            EdgeSpacing mj1 = (EdgeSpacing) obj;
            float f = mj1.start;
            float start1 = this.start;
            if (!FloatEquality.equalsWithTolerance(start1, f)) {
                return false;
            }
            if (!FloatEquality.equalsWithTolerance(this.top, mj1.top)) {
                return false;
            }
            if (!FloatEquality.equalsWithTolerance(this.end, mj1.end)) {
                return false;
            }
            if (!FloatEquality.equalsWithTolerance(this.bottom, mj1.bottom)) {
                return false;
            }
            if (!FloatEquality.equalsWithTolerance(this.extra, mj1.extra)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from start's hash times 31, folds in top, end and bottom through
        // Logger.combineFloat with 31, then adds extra's hash.
        return Float.hashCode(this.extra) + Logger.combineFloat(this.bottom, Logger.combineFloat(this.end, Logger.combineFloat(this.top, Float.hashCode(this.start) * 31, 31), 31), 31);
    }
}
