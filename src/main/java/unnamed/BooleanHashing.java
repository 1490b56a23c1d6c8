package unnamed;

// Short-named static holder: one data-class hashCode step for a Boolean field.
public final class BooleanHashing {
    private BooleanHashing() {
    }

    // (acc + value.hashCode()) * multiplier
    public static int combine(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
