package unnamed;

import java.util.ListIterator;

/**
 * Read-only list view over the elements array.
 */
public final class ArrayBackedList extends L implements kR {
    /**
     * One shared zero-length instance.
     */
    public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0]);
    public final Object[] elements;

    /**
     * The array is stored by reference, not copied. Later changes to it show through this list.
     */
    public ArrayBackedList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public final int b() {
        return elements.length;
    }

    @Override
    public final Object get(int index) {
        DX.init(index, b());
        return elements[index];
    }

    @Override
    public final int indexOf(Object element) {
        return ia.item(elements, element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return ia.info(elements, element);
    }

    @Override
    public final ListIterator listIterator(int index) {
        Object[] elements = this.elements;
        DX.is(index, elements.length);
        return new Bh(elements, index, elements.length);
    }
}
