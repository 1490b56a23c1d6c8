package unnamed;

/** String and hash-code building steps of the compiled Kotlin code. */
public final class hF0 {
    private hF0() {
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
