package unnamed;

import kotlin.text.StringsKt;

/** Static holder for kotlin.text string calls. */
public final class StringOps {
    private StringOps() {
    }

    // other occurs in text; ignoreCase compares letters case-insensitively
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
