package unnamed;

import kotlin.text.StringsKt;

/**
 * Static holder for kotlin.text string calls.
 */
public abstract class StringHelpers {
    public static String removePrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** The first n characters of text (all of it when shorter). */
    public static String prefixOf(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** A display name without its "#xxxx" disambiguation suffix, trimmed. */
    public static String normalizeName(String name) {
        return StringsKt.trim((CharSequence) StringsKt.substringBefore(name, '#', name)).toString();
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }
}
