/*
 * Forwards comparisons, replacement, repetition and number parsing to kotlin.text so Java callers
 * pass ignoreCase explicitly; no state is kept.
 */
package unnamed;

import kotlin.text.StringsKt;

// Static holder: kotlin.text.StringsKt calls (equals/startsWith/contains with ignoreCase, replace, repeat, number parsing).
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean textEquals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    // An interface name such as "aware_data0" starts with "aware".
    public static boolean matchesText(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static String replace(String s, String oldValue, String newValue) {
        // ignoreCase is fixed at false and every occurrence is replaced, so "a-b-c" with "-" to
        // "+" gives "a+b+c".
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    // text.repeat(n); the count comes first.
    public static String map(int n, CharSequence text) {
        // "ab" with n 3 gives "ababab"; n 0 gives an empty string.
        return StringsKt.repeat(text, n);
    }

    public static Integer toIntOrNull(String s) {
        // Null for text that is not an integer or does not fit an int, e.g. "2147483648".
        return StringsKt.toIntOrNull(s);
    }

    public static Long bc(String s) {
        return StringsKt.toLongOrNull(s);
    }
}
