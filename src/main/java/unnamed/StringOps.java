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

    // builder + value + tail as one string (how a data class's toString ends)
    public static String appendTail(StringBuilder builder, String value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }
}
