/*
 * Static helpers over Java arrays: filling, copying ranges, joining, searching, comparing, and
 * turning arrays into lists and sets. The list and set conversions follow one pattern. An empty
 * array gives a shared empty collection from the Kotlin library, a single element goes through
 * LazyItemSource.of or BitMask.len, and longer arrays are copied in order into a new ArrayList or
 * LinkedHashSet. The copy helpers come in pairs. A ...Default method uses mask bits to replace
 * omitted arguments with zero or the source length, then calls the plain method, which hands the
 * range to System.arraycopy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.collections.CollectionsKt;

public abstract class ArrayUtilsKt extends ComparatorFactory {
    /**
     * Every byte from index 0 up to the length is set to zero; an empty array is left as it is.
     */
    public static void clearBytes(byte[] array) {
        int n = array.length;
        hT.s(array, "<this>");
        int fromIndex = 0;
        Arrays.fill(array, fromIndex, n, (byte)0);
    }

    /** array followed by elements, in a new array (Kotlin's ByteArray.plus). */
    public static byte[] concatenate(byte[] array, byte[] elements) {
        hT.s(array, "<this>");
        hT.s(elements, "elements");
        // Arrays.copyOf pads the tail with zeros to the combined length, and arraycopy then
        // overwrites that tail; e.g. [1,2] and [3] give [1,2,0] and then [1,2,3].
        byte[] result = Arrays.copyOf(array, array.length + elements.length);
        System.arraycopy(elements, 0, result, array.length, elements.length);
        return result;
    }

    /** The courier and fast-link code's name for concatenate. */
    public static byte[] concat(byte[] array, byte[] elements) {
        return concatenate(array, elements);
    }

    /**
     * Overwrites the whole array with value, so the array's length never changes.
     */
    public static void fillInts(int[] array, int value) {
        int toIndex = array.length;
        hT.s(array, "<this>");
        int fromIndex = 0;
        Arrays.fill(array, fromIndex, toIndex, value);
    }

    public static void fillLongs(long[] array, long value) {
        int toIndex = array.length;
        hT.s(array, "<this>");
        int fromIndex = 0;
        Arrays.fill(array, fromIndex, toIndex, value);
    }

    /**
     * Delegates to fillWith over the full range, from 0 to the length.
     */
    public static void fillAll(Object[] array, Object element) {
        int n = array.length;
        int fromIndex = 0;
        ArrayUtilsKt.fillWith(array, element, fromIndex, n);
    }

    /**
     * fromIndex is inclusive and toIndex exclusive; Arrays.fill throws IllegalArgumentException
     * when fromIndex is above toIndex, and ArrayIndexOutOfBoundsException when either bound lies
     * outside the array.
     */
    public static void fillWith(Object[] array, Object element, int fromIndex, int toIndex) {
        hT.s(array, "<this>");
        Arrays.fill(array, fromIndex, toIndex, element);
    }

    /**
     * IntRange is inclusive at both ends, so getLast() + 1 turns it into the exclusive end that
     * copyOfRange expects; e.g. 2..4 on a six-byte array copies indices 2, 3 and 4. An empty range
     * returns a new empty array without checking any bounds.
     */
    public static byte[] slice(byte[] list, IntRange indexes) {
        hT.s(list, "<this>");
        hT.s(indexes, "indices");
        if (indexes.isEmpty()) {
            return new byte[0];
        }
        int toIndex = indexes.getLast() + 1;
        return ArrayUtilsKt.copyOfRangeBytes(indexes.getFirst(), list, toIndex);
    }

    /**
     * The arguments come in the order fromIndex, array, toIndex, unlike copyOfRangeObjects.
     * Arrays.copyOfRange on its own pads with zero bytes when toIndex passes the length, and
     * throws when fromIndex is above toIndex.
     */
    public static byte[] copyOfRangeBytes(int fromIndex, byte[] array, int toIndex) {
        hT.s(array, "<this>");
        ComparatorFactory.run(toIndex, array.length);
        byte[] byArray = Arrays.copyOfRange(array, fromIndex, toIndex);
        hT.r(byArray, "copyOfRange(...)");
        return byArray;
    }

    /**
     * Takes the arguments as array, fromIndex, toIndex; the result has toIndex - fromIndex
     * elements in source order.
     */
    public static Object[] copyOfRangeObjects(Object[] array, int fromIndex, int toIndex) {
        hT.s(array, "<this>");
        ComparatorFactory.run(toIndex, array.length);
        Object[] objectArray = Arrays.copyOfRange(array, fromIndex, toIndex);
        hT.r(objectArray, "copyOfRange(...)");
        return objectArray;
    }

    /**
     * Keeps the remaining elements in their original order and always returns a new mutable list,
     * which is empty when there are no arguments or all of them are null.
     */
    public static List filterNotNull(Object... list) {
        ArrayList result = new ArrayList();
        for (Object element : list) {
            if (element == null) continue;
            result.add(element);
        }
        return result;
    }

    /**
     * Returns the first n bytes, boxed. n < 0 throws IllegalArgumentException, 0 gives CollectionsKt.emptyList(), and n
     * at or past the length returns the whole array through toList.
     */
    public static List take(int n, byte[] list) {
        hT.s(list, "<this>");
        if (n < 0) {
            String message = IntOps.surround(n, "Requested element count ", " is less than zero.");
            throw new IllegalArgumentException(message.toString());
        }
        if (n == 0) {
            return CollectionsKt.emptyList();
        }
        if (n >= list.length) {
            return ArrayUtilsKt.toList(list);
        }
        // A single requested byte skips the ArrayList and goes through the same single-element
        // path as toList.
        if (n == 1) {
            return LazyItemSource.of(list[0]);
        }
        // The list is sized to n, and the loop boxes bytes in order until count reaches n; e.g. n
        // = 2 on [5,6,7] gives [5,6]. Reaching here means 1 < n < length, so the break always
        // fires before the array runs out.
        ArrayList result = new ArrayList(n);
        int count = 0;
        for (byte element : list) {
            result.add(Byte.valueOf(element));
            if (++count == n) break;
        }
        return result;
    }

    // Joins the transformed bytes with an empty prefix, separator and postfix.
    public static String joinToString(byte[] list, Function1 transform) {
        hT.s(list, "<this>");
        StringBuilder builder = new StringBuilder();
        builder.append((CharSequence) "");
        int count = 0;
        // count is 1 on the first element, so a separator goes before every later element only.
        // Since every separator is empty, the result is just the transform outputs run together;
        // e.g. a transform giving each byte's decimal text turns [1,2] into "12".
        for (byte element : list) {
            if (++count > 1) {
                builder.append((CharSequence) "");
            }
            builder.append((CharSequence) transform.invoke(Byte.valueOf(element)));
        }
        builder.append((CharSequence) "");
        return builder.toString();
    }

    /**
     * A length of 0 gives CollectionsKt.emptyList() and a length of 1 gives LazyItemSource.of. Longer arrays are boxed
     * into a new ArrayList in order.
     */
    public static List toList(byte[] list) {
        hT.s(list, "<this>");
        int length = list.length;
        if (length == 0) {
            return CollectionsKt.emptyList();
        }
        if (length == 1) {
            return LazyItemSource.of(list[0]);
        }
        ArrayList result = new ArrayList(list.length);
        // Boxes each byte with Byte.valueOf in index order.
        for (int i = 0; i < list.length; ++i) {
            result.add(Byte.valueOf(list[i]));
        }
        return result;
    }

    /**
     * An empty array gives 0..-1, which IntRange treats as empty, so looping over the result does
     * nothing.
     */
    public static IntRange indices(int[] list) {
        return new IntRange(0, list.length - 1);
    }

    /**
     * Returns -1 for an empty array.
     */
    public static int getLastIndex(long[] array) {
        hT.s(array, "<this>");
        return array.length - 1;
    }

    /**
     * Only an array of exactly one char returns. Length 0 throws NoSuchElementException, and any
     * longer array throws IllegalArgumentException.
     */
    public static char single(char[] array) {
        int element = array.length;
        switch (element) {
            case 0: {
                String string = "Array is empty.";
                throw new NoSuchElementException(string);
            }
            case 1: {
                char c = array[0];
                return c;
            }
        }
        throw new IllegalArgumentException("Array has more than one element.");
    }

    public static Set toSet(char[] cArray) {
        Set set;
        switch (cArray.length) {
            case 0: {
                return SetsKt.emptySet();
            }
            case 1: {
                set = BitMask.len(Character.valueOf(cArray[0]));
                return set;
            }
        }
        int length = cArray.length;
        // The length, capped at 128, is passed to MapOps.val to size the set; e.g. 300 chars pass
        // 128. Duplicate chars collapse, and the first time each char appears sets its place in
        // iteration order.
        set = new LinkedHashSet(MapOps.val(length > 128 ? 128 : length));
        int n = cArray.length;
        for (int i = 0; i < n; ++i) {
            set.add(Character.valueOf(cArray[i]));
        }
        return set;
    }

    /**
     * Bit 2 of mask forces the destination offset to 0 and bit 8 sets the end to source.length;
     * the start is always 0. E.g. mask 10 copies the whole source to the front of destination.
     */
    public static void copyIntoDefault(int destinationOffset, int[] source, int endIndex, int mask, int[] destination) {
        int n = (mask & 2) != 0 ? 0 : destinationOffset;
        endIndex = (mask & 8) != 0 ? source.length : endIndex;
        ArrayUtilsKt.copyIntsInto(n, source, 0, endIndex, destination);
    }

    public static void copyIntsInto(int destinationOffset, int[] source, int startIndex, int endIndex, int[] destination) {
        hT.s(source, "<this>");
        hT.s(destination, "destination");
        // Copies endIndex - startIndex elements. System.arraycopy throws IndexOutOfBoundsException
        // when that count is negative or either range leaves its array, and it handles overlap
        // correctly when source and destination are the same array.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Bits 2, 4 and 8 of mask replace the offset, the start and the end with 0, 0 and
     * source.length; e.g. mask 14 copies the whole source to the start of byArray.
     */
    public static void copyBytesDefault(byte[] source, byte[] byArray, int destinationOffset, int startIndex, int endIndex, int mask) {
        int n = (mask & 2) != 0 ? 0 : destinationOffset;
        startIndex = (mask & 4) != 0 ? 0 : startIndex;
        endIndex = (mask & 8) != 0 ? source.length : endIndex;
        ArrayUtilsKt.copyBytesInto(n, startIndex, endIndex, source, byArray);
    }

    public static void copyBytesInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        hT.s(source, "<this>");
        hT.s(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * The argument order is source, destination, offset, start, end, which differs from
     * copyBytesInto and copyIntsInto.
     */
    public static void copyIntoChars(char[] source, char[] cArray, int destinationOffset, int startIndex, int endIndex) {
        hT.s(source, "<this>");
        System.arraycopy(source, startIndex, cArray, destinationOffset, endIndex - startIndex);
    }

    public static Set toSet(Object[] array) {
        Set it;
        hT.s(array, "<this>");
        switch (array.length) {
            case 0: {
                return SetsKt.emptySet();
            }
            case 1: {
                it = BitMask.len(array[0]);
                return it;
            }
        }
        // The set is sized from the full length here, with no cap as in the char version. addAllTo
        // keeps the order in which elements are first seen, and elements equal by equals and
        // hashCode collapse into one.
        LinkedHashSet set = new LinkedHashSet(MapOps.val(array.length));
        it = set;
        ArrayUtilsKt.addAllTo(array, set);
        return it;
    }

    public static final void addAllTo(Object[] array, LinkedHashSet collection) {
        hT.s(array, "<this>");
        for (Object it : array) {
            collection.add(it);
        }
    }

    /**
     * The destination offset is always 0 and bit 2 is not checked. Bit 4 sets the start to 0 and
     * bit 8 sets the end to source.length.
     */
    public static void copyObjectsDefault(Object[] source, Object[] destination, int startIndex, int endIndex, int mask) {
        int n = (mask & 4) != 0 ? 0 : startIndex;
        endIndex = (mask & 8) != 0 ? source.length : endIndex;
        ArrayUtilsKt.copyInto(source, destination, 0, n, endIndex);
    }

    public static void copyInto(Object[] source, Object[] objectArray, int destinationOffset, int startIndex, int endIndex) {
        hT.s(source, "<this>");
        hT.s(objectArray, "destination");
        System.arraycopy(source, startIndex, objectArray, destinationOffset, endIndex - startIndex);
    }

    /**
     * Builds the same result as concatenate: the second array's elements follow the first's in a
     * new array of the combined length.
     */
    public static byte[] plus(byte[] bArray, byte[] byArray) {
        hT.s(bArray, "<this>");
        hT.s(byArray, "elements");
        int n = bArray.length;
        int count = byArray.length;
        byte[] result = Arrays.copyOf(bArray, n + count);
        System.arraycopy(byArray, 0, result, n, count);
        hT.p(result);
        return result;
    }

    /**
     * Works like the byte version, with the padding zeros of copyOf overwritten by nArray2.
     */
    public static int[] plus(int[] nArray, int[] nArray2) {
        hT.s(nArray, "<this>");
        hT.s(nArray2, "elements");
        int n = nArray.length;
        int count = nArray2.length;
        int[] result = Arrays.copyOf(nArray, n + count);
        System.arraycopy(nArray2, 0, result, n, count);
        hT.p(result);
        return result;
    }

    public static int indexOf(Object[] array, Object object) {
        int n;
        int i;
        hT.s(array, "<this>");
        // A null target is matched by reference because equals can't be called on null. Otherwise
        // object.equals is called with each element, so null elements in the array are safe to
        // compare. The first match wins, and -1 means none.
        if (object == null) {
            n = array.length;
            for (i = 0; i < n; ++i) {
                if (array[i] != null) continue;
                return i;
            }
        } else {
            n = array.length;
            for (i = 0; i < n; ++i) {
                if (!object.equals(array[i])) continue;
                return i;
            }
        }
        return -1;
    }

    public static int lastIndexOf(Object[] array, Object object) {
        int n;
        hT.s(array, "<this>");
        // Scans from the last index down, so the highest matching index is returned, or -1 when
        // none matches.
        if (object == null) {
            for (n = array.length - 1; n >= 0; --n) {
                if (array[n] != null) continue;
                return n;
            }
        } else {
            for (n = array.length - 1; n >= 0; --n) {
                if (!object.equals(array[n])) continue;
                return n;
            }
        }
        return -1;
    }

    public static boolean contains(Object[] array, Object object) {
        hT.s(array, "<this>");
        // Because it reuses indexOf, a null target finds a null element.
        return ArrayUtilsKt.indexOf(array, object) >= 0;
    }

    public static List asList(Object[] array) {
        hT.s(array, "<this>");
        // Arrays.asList returns a fixed-size view backed by the array: set writes through to the
        // array, and add or remove throws UnsupportedOperationException.
        List list = Arrays.asList(array);
        hT.r(list, "asList(...)");
        return list;
    }

    public static List toList(int[] nArray) {
        hT.s(nArray, "<this>");
        switch (nArray.length) {
            case 0: {
                return CollectionsKt.emptyList();
            }
            case 1: {
                return LazyItemSource.of(nArray[0]);
            }
        }
        // Boxes each int with Integer.valueOf in index order into a list presized to the length.
        ArrayList destination = new ArrayList(nArray.length);
        for (int i = 0; i < nArray.length; ++i) {
            destination.add(Integer.valueOf(nArray[i]));
        }
        return destination;
    }

    /**
     * The argument order is offset, source, start, destination, end.
     */
    public static void copyIntoLongs(int destinationOffset, long[] sourceArray, int startIndex, long[] longArray, int endIndex) {
        hT.s(sourceArray, "<this>");
        hT.s(longArray, "destination");
        System.arraycopy(sourceArray, startIndex, longArray, destinationOffset, endIndex - startIndex);
    }

    public static boolean contentDeepEquals(Object[] otherArray, Object[] array) {
        // Two references to the same array, or two nulls, are equal at once; a single null is
        // unequal.
        if (otherArray == array) {
            return true;
        }
        if (otherArray == null || array == null) {
            return false;
        }
        if (otherArray.length != array.length) {
            return false;
        }
        int length = otherArray.length;
        for (int n = 0; n < length; n++) {
            Object first = otherArray[n];
            Object second = array[n];
            // The same reference, including both null, counts as a match without further checks.
            if (first == second) continue;
            if (first == null || second == null) {
                return false;
            }
            if (first instanceof Object[] && second instanceof Object[]) {
                // Nested object arrays are compared by recursing into this method, so [[1,2]]
                // matches [[1,2]] at any depth.
                if (ArrayUtilsKt.contentDeepEquals((Object[]) first, (Object[]) second)) continue;
                return false;
            }
            if (first instanceof byte[] && second instanceof byte[]) {
                if (Arrays.equals((byte[]) first, (byte[]) second)) continue;
                return false;
            }
            if (first instanceof short[] && second instanceof short[]) {
                if (Arrays.equals((short[]) first, (short[]) second)) continue;
                return false;
            }
            if (first instanceof int[] && second instanceof int[]) {
                if (Arrays.equals((int[]) first, (int[]) second)) continue;
                return false;
            }
            if (first instanceof long[] && second instanceof long[]) {
                if (Arrays.equals((long[]) first, (long[]) second)) continue;
                return false;
            }
            if (first instanceof float[] && second instanceof float[]) {
                if (Arrays.equals((float[]) first, (float[]) second)) continue;
                return false;
            }
            if (first instanceof double[] && second instanceof double[]) {
                if (Arrays.equals((double[]) first, (double[]) second)) continue;
                return false;
            }
            if (first instanceof char[] && second instanceof char[]) {
                if (Arrays.equals((char[]) first, (char[]) second)) continue;
                return false;
            }
            if (first instanceof boolean[] && second instanceof boolean[]) {
                if (Arrays.equals((boolean[]) first, (boolean[]) second)) continue;
                return false;
            }
            // Mismatched kinds, e.g. an int[] against a long[], reach equals. For arrays equals is
            // identity, so they compare unequal.
            if (first.equals(second)) continue;
            return false;
        }
        return true;
    }

    /**
     * Lengths 0 and 1 return CollectionsKt.emptyList() and LazyItemSource.of. Longer arrays are collected through
     * Arrays.asList into a new ArrayList.
     */
    public static List toList(Object[] objectArray) {
        hT.s(objectArray, "<this>");
        switch (objectArray.length) {
            case 0: {
                return CollectionsKt.emptyList();
            }
            case 1: {
                return LazyItemSource.of(objectArray[0]);
            }
        }
        // Copying into a new ArrayList means later writes to the array do not show in the returned
        // list.
        List list = new ArrayList(Arrays.asList(objectArray));
        return list;
    }

    public static List toList(float[] fArray) {
        hT.s(fArray, "<this>");
        switch (fArray.length) {
            case 0: {
                return CollectionsKt.emptyList();
            }
            case 1: {
                return LazyItemSource.of(fArray[0]);
            }
        }
        // Boxes each float with Float.valueOf in index order.
        ArrayList destination = new ArrayList(fArray.length);
        for (int i = 0; i < fArray.length; ++i) {
            destination.add(Float.valueOf(fArray[i]));
        }
        return destination;
    }
}
