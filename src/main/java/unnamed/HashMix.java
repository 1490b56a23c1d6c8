package unnamed;

// Static holder: data-class hashCode steps, (acc + value.hashCode()) * multiplier.
public final class HashMix {
    public static int addString(int acc, int multiplier, String value) {
        return (acc + value.hashCode()) * multiplier;
    }

    public static int addBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
