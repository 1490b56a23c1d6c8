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

    /** Same cut as {@link #head}, under the name the BLE server's log lines use. */
    public static String clip(int n, String text) {
        return head(n, text);
    }

    /** Same cut as {@link #head}, under the name the message save step uses. */
    public static String take(int n, String text) {
        return head(n, text);
    }
}
