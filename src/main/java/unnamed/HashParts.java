package unnamed;

// Static holder: data-class hashCode steps for primitives, value first:
// (acc + hash(value)) * multiplier.
public final class HashParts {
    public static int addLong(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    public static int addInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
