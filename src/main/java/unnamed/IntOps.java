package unnamed;

/** Int steps of the compiled Kotlin code: data-class hash folding and message building. */
public final class IntOps {
    private IntOps() {
    }

    /** One hash step for an int field: (acc + value) * multiplier. */
    public static int combineInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    /** prefix + value + suffix. */
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
