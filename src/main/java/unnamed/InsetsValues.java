/*
 * Immutable four-sided integer value with value equality, a matching 31-based hash and a readable
 * toString.
 */
package unnamed;

/**
 * Values to use for insets.
 */
public final class InsetsValues {
    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public InsetsValues(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof InsetsValues) {
            final InsetsValues listIterator = (InsetsValues)o;
            // Equal only when all four sides match, so any two instances with the same numbers
            // compare equal.
            return this.left == listIterator.left && this.top == listIterator.top && this.right == listIterator.right && this.bottom == listIterator.bottom;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds sides in the order left, top, right, bottom. (1,2,3,4) gives ((1*31+2)*31+3)*31+4
        // = 31810, so equal instances hash alike.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("InsetsValues(left=");
        builder.append(this.left);
        builder.append(", top=");
        builder.append(this.top);
        builder.append(", right=");
        builder.append(this.right);
        builder.append(", bottom=");
        return Strings2.finish(builder, this.bottom, ')');
    }
}
