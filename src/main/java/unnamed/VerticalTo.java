/*
 * Immutable value holding a target y, with equality, hash code and text all based only on that
 * value.
 */
package unnamed;

public final class VerticalTo extends DefaultableFlag {
    public final float y;

    public VerticalTo(float y) {
        super(3, false);
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerticalTo)) {
            return false;
        }
        VerticalTo that = (VerticalTo) other;
        // Float.compare makes NaN equal to NaN and tells 0.0 from -0.0, which matches
        // Float.hashCode.
        if (Float.compare(this.y, that.y) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y);
    }

    @Override
    public final String toString() {
        return Strings2.appendValue(new StringBuilder("VerticalTo(y="), this.y, ')');
    }
}
