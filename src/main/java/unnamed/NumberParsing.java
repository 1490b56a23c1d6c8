package unnamed;

import kotlin.text.StringsKt;

// Static holder for kotlin.text number parsing.
public final class NumberParsing {
    private NumberParsing() {
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
