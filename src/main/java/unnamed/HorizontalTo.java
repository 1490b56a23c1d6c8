/*
 * Value type holding a single float x, with the superclass built from the fixed arguments 3 and
 * false.
 */
package unnamed;

public final class HorizontalTo extends DefaultableFlag {
    public final float x;

    public HorizontalTo(float x) {
        super(3, false);
        this.x = x;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof HorizontalTo)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, in line with
        // Float.hashCode.
        return Float.compare(this.x, ((HorizontalTo)other).x) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.x);
    }

    @Override
    public String toString() {
        return Strings2.appendClosing(new StringBuilder("HorizontalTo(x="), this.x, ')');
    }
}
