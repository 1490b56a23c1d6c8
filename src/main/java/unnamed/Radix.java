package unnamed;

import kotlin.text.CharsKt;

// Static holder for the kotlin.text radix check.
public final class Radix {
    private Radix() {
    }

    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
