/*
 * Wraps a single packed int of keyboard modifier state; equality, hashing and the string form all
 * depend on that int alone, so two instances with the same value are equal.
 */
package unnamed;

public final class PointerKeyboardModifiers {
    public final int packedValue;

    public PointerKeyboardModifiers(int packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof PointerKeyboardModifiers && this.packedValue == ((PointerKeyboardModifiers)object).packedValue;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode((int)this.packedValue);
    }

    @Override
    public final String toString() {
        return "PointerKeyboardModifiers(packedValue=" + this.packedValue + ')';
    }
}
