package unnamed;

/**
 * A size packed in a long, width in the high 32 bits and height in the low 32 bits (Compose's
 * IntSize).
 */
public final class Packed {
    private Packed() {
    }

    /**
     * Whether two packed sizes are equal: both halves match.
     */
    public static boolean b(long first, long second) {
        return first == second;
    }
}
