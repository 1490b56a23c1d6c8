/*
 * Both pass the string as Kotlin's receiver: lastChar throws on an empty string, and dropLast(2,
 * "abc") gives "a".
 */
package unnamed;

import kotlin.text.StringsKt;

// Static holder: Kotlin CharSequence.last() and String.dropLast(n).
public final class TextEnds {
    public static char lastChar(String text) {
        return StringsKt.last(text);
    }

    public static String dropLast(int count, String text) {
        return StringsKt.dropLast(text, count);
    }
}
