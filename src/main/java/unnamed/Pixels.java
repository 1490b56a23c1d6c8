package unnamed;

public final class Pixels implements SizeSpec {
    public final int px;

    public Pixels(int px) {
        this.px = px;
    }

    /**
     * Equality and hash depend only on px. Null and any other type compare unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Pixels)) {
            return false;
        }

        return this.px == ((Pixels) other).px;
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
