package unnamed;

/**
 * A coil Dimension of px pixels. Inside this class the simple name Pixels is coil's inherited
 * Dimension.Pixels, so this class is named in full.
 */
public final class Pixels implements coil3.size.Dimension {
    public final int px;

    public Pixels(int px) {
        this.px = px;
    }

    /**
     * Equality and hash depend only on px. Null and any other type compare unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof unnamed.Pixels)) {
            return false;
        }

        return this.px == ((unnamed.Pixels) other).px;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.px);
    }

    @Override
    public String toString() {
        return "Pixels(px=" + this.px + ")";
    }
}
