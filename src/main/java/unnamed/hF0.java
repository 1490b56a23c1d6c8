package unnamed;

/** String and hash-code building steps of the compiled Kotlin code. */
public final class hF0 {
    private hF0() {
    }

    /**
     * Closes the current replace group and opens the next with key, answering its remembered
     * value (the compiled remember { } of consecutive states; changed is false at every caller).
     */
    public static Object h(androidx.compose.runtime.Composer composer, boolean changed, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    /** The five parts joined in order. */
    public static String k(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** One data-class hash step: (acc + hashCode(value)) * multiplier, null hashing to 0. */
    public static int f(int acc, int multiplier, Object value) {
        return (acc + (value != null ? value.hashCode() : 0)) * multiplier;
    }
}
