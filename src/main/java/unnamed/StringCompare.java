/*
 * Compares two strings through Kotlin's String.equals; two nulls count as equal.
 */
package unnamed;

import kotlin.text.StringsKt;

// Static holder: Kotlin String.equals(other, ignoreCase).
public final class StringCompare {
    public static boolean textEquals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }
}
