/*
 * Gives Java callers plain static entry points to Kotlin's collection extension functions. Each
 * method forwards to one CollectionsKt call and keeps nothing between calls. Several names share a
 * body, so take and takeFirst behave the same, as do takeLast and trimTo, and sorted, sortedBy and
 * sortedWith. Edge cases follow the standard library: a negative count makes take, tail and
 * takeLast throw IllegalArgumentException, and first and last throw NoSuchElementException on an
 * empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

// Static holder: kotlin.collections.CollectionsKt calls on lists and iterables (take/drop, sorting, first/last, joinToString, conversions).
// Where the count or index comes first in a call, it is the receiver's argument moved ahead of it.
public final class ListOps {
    private ListOps() {
    }

    /**
     * Returns the first n elements as a new list. If n exceeds the size, the result holds every
     * element; n of 0 gives an empty list.
     */
    public static List take(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    public static List takeFirst(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    /**
     * Drops the first n elements and returns the rest. For example, n of 2 on [a, b, c] gives [c].
     */
    public static List tail(int n, Iterable iterable) {
        return CollectionsKt.drop(iterable, n);
    }

    public static List takeLast(int n, List list) {
        return CollectionsKt.takeLast(list, n);
    }

    // Keeps the n newest (last) entries.
    public static List trimTo(int n, List list) {
        return CollectionsKt.takeLast(list, n);
    }

    /**
     * Splits the input into lists of size elements, with a shorter last list if needed. For
     * example, size 2 on [1, 2, 3] gives [[1, 2], [3]]. size must be positive. The outer list is
     * copied into an ArrayList so callers get a mutable one.
     */
    public static ArrayList chunked(int size, Iterable iterable) {
        return new ArrayList(CollectionsKt.chunked(iterable, size));
    }

    /**
     * The result is a reversed view, not a copy, so later changes to list show through it.
     */
    public static List asReversed(List list) {
        return CollectionsKt.asReversed(list);
    }

    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    public static Object firstOrNull(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    public static Object lastOrNull(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    /**
     * An index out of range, including a negative one, returns null instead of throwing.
     */
    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * Builds a new list with element appended. The given collection is left unchanged.
     */
    public static List append(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    public static List plus(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    /**
     * Keeps the first occurrence of each element, in the original order.
     */
    public static List distinct(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    /**
     * The sort is stable: equal elements keep their relative order in the new list.
     */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List sorted(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List sortedBy(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /**
     * The set keeps the iteration order of first occurrences.
     */
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static Set toMutableSet(Iterable iterable) {
        return CollectionsKt.toMutableSet(iterable);
    }

    // distinct() as toMutableSet().toList(): the caller makes the list.
    public static Set toCollection(Iterable iterable) {
        return CollectionsKt.toMutableSet(iterable);
    }

    // removeAll's argument: a collection as is, any other iterable as a list.
    public static Collection asCollection(Iterable iterable) {
        return iterable instanceof Collection ? (Collection) iterable : CollectionsKt.toList(iterable);
    }

    public static byte[] toByteArray(Collection<Byte> bytes) {
        return CollectionsKt.toByteArray(bytes);
    }

    // joinToString$default without limit/truncated: mask bits 1, 2, 4 default separator, prefix
    // and postfix, bit 32 the transform; limit (-1) and truncated ("...") always keep theirs.
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        // Example with [1, 2, 3] and no transform: mask 7 gives "1, 2, 3". Mask 1 with prefix "["
        // and postfix "]" gives "[1, 2, 3]". Bits 8 and 16 are not read.
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            // With a null transform, joinToString appends each element in its own string form.
            transform = null;
        }
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, -1, "...", transform);
    }

    public static String join(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        return joinToString(iterable, separator, prefix, postfix, transform, mask);
    }
}
