/*
 * Value object for a line-to command at one point, passing the fixed arguments 3 and false to its
 * parent constructor.
 */
package unnamed;

public final class PathLineTo extends DefaultableFlag {
    public final float pointX;
    public final float pointY;

    public PathLineTo(float f, float f2) {
        super(3, false);
        this.pointX = f;
        this.pointY = f2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PathLineTo)) {
            return false;
        }
        PathLineTo pathLineTo = (PathLineTo) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals in step with Float.hashCode.
        return Float.compare(this.pointX, pathLineTo.pointX) == 0 && Float.compare(this.pointY, pathLineTo.pointY) == 0;
    }

    public final int hashCode() {
        // Standard 31-multiplier mix of both coordinates, so swapping x and y usually changes the
        // hash.
        return Float.hashCode(this.pointY) + (Float.hashCode(this.pointX) * 31);
    }

    public final String toString() {
        return Strings2.buildWithFloat(new StringBuilder("LineTo(x=").append(this.pointX).append(", y="), this.pointY, ')');
    }
}
