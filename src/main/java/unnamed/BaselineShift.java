/*
 * Immutable value holding one float multiplier, with equality, hashing and text based on it alone.
 */
package unnamed;

public final class BaselineShift {

    public final float multiplier;

    public BaselineShift(float multiplier) {
        this.multiplier = multiplier;
    }

    @Override
    public final String toString() {
        return "BaselineShift(multiplier=" + this.multiplier + ')';
    }

    @Override
    public final boolean equals(Object other) {
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (!(other instanceof BaselineShift) || Float.compare(this.multiplier, ((BaselineShift)other).multiplier) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.multiplier);
    }
}
