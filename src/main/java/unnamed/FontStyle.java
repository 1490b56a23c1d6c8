/*
 * Wraps an int style value: 0 prints as Normal, 1 as Italic and anything else as Invalid. Equality
 * and hash use only the int.
 */
package unnamed;

public final class FontStyle {
    public final int value;

    public FontStyle(int value) {
        this.value = value;
    }

    /**
     * Plain int equality; c uses it to pick the label.
     */
    public static final boolean b(int i, int i2) {
        return i == i2;
    }

    public static String c(int i) {
        if (b(i, 0)) {
            return "Normal";
        }
        return b(i, 1) ? "Italic" : "Invalid";
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof FontStyle) && this.value == ((FontStyle) other).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return c(this.value);
    }
}
