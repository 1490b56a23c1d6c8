package unnamed;

// Static holder: R8-outlined data-class hashCode steps for primitive fields, value first:
// (acc + value's hash) * multiplier (HashCombiner has the object and flag forms).
public final class OutlineHelpers {
    private OutlineHelpers() {
    }

    public static int combineLong(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    public static int combineInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
