package unnamed;

/** String cuts for log lines; hands on to {@link TextCuts}. */
public final class StringTools {
    private StringTools() {
    }

    /** The first {@code n} characters of {@code text} (all of it when shorter). */
    public static String shorten(int n, String text) {
        return TextCuts.head(n, text);
    }
}
