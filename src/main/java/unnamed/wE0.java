package unnamed;

import kotlin.text.StringsKt;

// Short-named static holder: kotlin.text.StringsKt string helpers.
public final class wE0 {
    public static boolean impl(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    // indexOf$default(char, startIndex, ignoreCase): mask bit 2 defaults startIndex to 0;
    // ignoreCase is always the default false.
    public static int main(CharSequence text, char c, int startIndex, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    public static CharSequence L(CharSequence text) {
        return StringsKt.trim(text);
    }

    // Parameters are reordered: text.take(n).
    public static String I(int n, String text) {
        return StringsKt.take(text, n);
    }

    // Parameters are reordered: text.takeLast(n).
    public static String J(int n, String text) {
        return StringsKt.takeLast(text, n);
    }

    public static boolean cb(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean cc(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }
}
