package unnamed;

import kotlin.text.StringsKt;

/**
 * Static holder for kotlin.text slicing calls.
 */
public abstract class TextCuts {
    /** The first n characters of text (all of it when shorter). */
    public static String head(int n, String text) {
        return StringsKt.take(text, n);
    }
}
