/*
 * Cleans user-entered text. namePattern accepts only letters, marks, digits, whitespace, dot,
 * underscore, hyphen and the zero-width non-joiner. trimInvisible cuts invisible characters from
 * both ends, and stripControlChars drops control characters except newline and tab.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Regex;

public abstract class TextSanitizer {
    public static final Regex namePattern = new Regex("^[\\p{L}\\p{M}\\p{N}\\s._\\u200C-]*$");

    // Trims whitespace and zero-width non-joiners from both ends.
    public static String trimInvisible(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        int end = raw.length() - 1;
        boolean startFound = false;
        int start = 0;
        // start moves first until a visible character is found, then end moves back. Example: " ab
        // " gives start 1 and end 2, so the result is "ab"; an all-invisible or empty string
        // returns "".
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

    // Moved from MessageContentRenderer: control characters other than newline and tab are dropped.
    public static final java.util.Set strippedChars = ArraysKt.toSet(new char[]{});
    
    public static final String stripControlChars(String raw) {

        hT.s(raw, "raw");

        StringBuilder builder = new StringBuilder();
        int length = raw.length();

        for (int index = 0; index < length; index++) {

            char c = raw.charAt(index);

            // Newline and tab are ISO controls too, so they are tested first; "a\r\nb" becomes
            // "a\nb".
            if (c == '\n' || c == '\t') {

                builder.append(c);

            } else if (!Character.isISOControl(c) && !strippedChars.contains(Character.valueOf(c))) {

                builder.append(c);

            }

        }

        return builder.toString();

    }
}
