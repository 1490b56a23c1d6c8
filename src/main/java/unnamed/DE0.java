package unnamed;

import kotlin.text.StringsKt;

// Short-named static holder: kotlin.text.StringsKt parsing, matching and replace helpers.
public final class DE0 {
    // Parameters are reordered: text.toIntOrNull(radix).
    public static Integer ba(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static Long bc(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static boolean str(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean ae(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    // replace(oldValue, newValue) with the default ignoreCase = false.
    public static String ac(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
