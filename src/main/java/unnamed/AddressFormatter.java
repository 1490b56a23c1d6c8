package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.text.StringsKt;

// Static holder: kotlin.text calls used to shorten and clean IDs and input (take, takeLast, trim,
// isBlank, contains, chunked) and the geohash character set.
public final class AddressFormatter {
    private AddressFormatter() {
    }

    // The base32 alphabet of geohashes (no a, i, l or o).
    private static final String GEOHASH_BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

    // s.take(n): the first n characters, all of s when shorter. The count comes first.
    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String prefix(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String abbreviate(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String truncate(int n, String s) {
        return StringsKt.take(s, n);
    }

    // s.takeLast(n): the last n characters, all of s when shorter.
    public static String takeLast(int n, String s) {
        return StringsKt.takeLast(s, n);
    }

    public static String suffix(int n, String s) {
        return StringsKt.takeLast(s, n);
    }

    // s.trim(): without leading and trailing whitespace.
    public static CharSequence trim(String s) {
        return StringsKt.trim((CharSequence) s);
    }

    public static boolean isBlank(String s) {
        return StringsKt.isBlank(s);
    }

    public static boolean contains(String s, String other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    // s.chunked(size): pieces of size characters, the last one possibly shorter.
    public static ArrayList chunked(String s, int size) {
        List<String> chunks = StringsKt.chunked(s, size);
        return new ArrayList(chunks);
    }

    // The characters a geohash may contain, as a set of Character.
    public static Set allowedChars() {
        return StringsKt.toSet(GEOHASH_BASE32);
    }
}
