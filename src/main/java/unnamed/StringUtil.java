package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

// Static holder: kotlin.text.StringsKt calls (take, trim, blank checks, contains/startsWith, split, chunked, file extension).
public final class StringUtil {
    private StringUtil() {
    }

    // s.take(n): the first n characters, or all of a shorter string. The count comes first.
    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String abbreviate(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String shorten(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String prefix(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String truncate(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static boolean isNullOrBlank(CharSequence s) {
        return s == null || StringsKt.isBlank(s);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    // s.indexOf(other, startIndex, ignoreCase); the start index comes first.
    public static int item(int startIndex, CharSequence s, String other, boolean ignoreCase) {
        return StringsKt.indexOf(s, other, startIndex, ignoreCase);
    }

    // split$default with ignoreCase always defaulted (false): mask bit 4 defaults limit to 0.
    public static List<String> split(CharSequence s, String[] delimiters, int limit, int mask) {
        if ((mask & 4) != 0) {
            limit = 0;
        }
        return StringsKt.split(s, delimiters, false, limit);
    }

    public static List<String> A(CharSequence s, String[] delimiters, int limit, int mask) {
        if ((mask & 4) != 0) {
            limit = 0;
        }
        return StringsKt.split(s, delimiters, false, limit);
    }

    public static List<String> chunked(CharSequence s, int size) {
        return StringsKt.chunked(s, size);
    }

    public static ArrayList<String> splitChunks(CharSequence s, int size) {
        return new ArrayList<>(StringsKt.chunked(s, size));
    }

    public static ArrayList<String> chunkPairs(CharSequence s, int size) {
        return new ArrayList<>(StringsKt.chunked(s, size));
    }

    // File.extension: the text after the last '.', or missing when there is no dot.
    public static String extension(String fileName, String missing) {
        return StringsKt.substringAfterLast(fileName, '.', missing);
    }
}
