/*
 * Presents an Object array as a read-only, random-access list. Size, element reads, searches and
 * list iterators all work directly on the wrapped array, and nothing is added or removed through
 * it.
 */
package unnamed;

import java.util.ListIterator;
import java.util.RandomAccess;
import kotlin.collections.ArraysKt;

public final class ArrayBackedList extends ReadOnlyList implements RandomAccess {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0]);
    /**
     * Held by reference, not copied, so later writes to the caller's array show through get and
     * the iterators.
     */
    public final Object[] elements;

    public ArrayBackedList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public final int getSize() {
        return elements.length;
    }

    @Override
    public final Object get(int index) {
        DX.init(index, getSize());
        return elements[index];
    }

    @Override
    public final int indexOf(Object element) {
        return ArraysKt.indexOf(elements, element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return ArraysKt.lastIndexOf(elements, element);
    }

    @Override
    public final ListIterator listIterator(int index) {
        Object[] elements = this.elements;
        DX.is(index, elements.length);
        return new ArrayIterator(elements, index, elements.length);
    }
}
