package unnamed;

import kotlin.text.StringsKt;

// Short-named static holder: kotlin.text.StringsKt.trimMargin / trimIndent.
public final class xE0 {
    // trimMargin() with the default "|" margin prefix.
    public static String cnt(String text) {
        return StringsKt.trimMargin(text, "|");
    }

    public static String ref(String text) {
        return StringsKt.trimIndent(text);
    }
}
