package unnamed;

// Static holder: R8-outlined Kotlin string templates built with StringBuilder.
public final class TextHelpers {
    private TextHelpers() {
    }

    // toString ending: the last value and the closing text.
    public static String closeWith(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendClosing(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    // "$a$b$c$d$e" in a StringBuilder the caller goes on appending to.
    public static StringBuilder concat(String a, String b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder eventMessage(String a, String b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    // The error of a branch that must not be reached.
    public static IllegalStateException unexpected(Object value) {
        return new IllegalStateException("Unexpected value: " + value);
    }
}
