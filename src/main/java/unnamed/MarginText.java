package unnamed;

import kotlin.text.StringsKt;

/** Margin trimming of multi-line text, handing on to the Kotlin library. */
public final class MarginText {
    private MarginText() {
    }

    // trimMargin() with the default "|" margin prefix.
    public static String cnt(String text) {
        return StringsKt.trimMargin(text, "|");
    }
}
