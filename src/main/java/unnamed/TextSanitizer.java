package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Regex;

public abstract class TextSanitizer {
    /**
     * Accepts only letters, marks, digits, whitespace, '.', '_', zero-width non-joiner and '-'.
     * The empty string matches because of '*'.
     */
    public static final Regex namePattern = new Regex("^[\\p{L}\\p{M}\\p{N}\\s._\\u200C-]*$");

    // Trims whitespace and zero-width non-joiners from both ends.
    public static String trimInvisible(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        int end = raw.length() - 1;
        boolean startFound = false;
        int start = 0;
        while (start <= end) {
            char c = startFound ? raw.charAt(end) : raw.charAt(start);
            boolean invisible = CharsKt.isWhitespace(c) || c == '\u200c';
            if (!startFound) {
                if (!invisible) {
                    startFound = true;
                    continue;
                }
                ++start;
                continue;
            }
            if (!invisible) break;
            --end;
        }
        return raw.subSequence(start, end + 1).toString();
    }
}
