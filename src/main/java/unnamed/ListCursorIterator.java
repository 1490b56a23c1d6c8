/*
 * A ListIterator over a List that keeps a single cursor, index, between elements. next reads at
 * index and then advances, previous steps back and then reads, and add inserts at index and
 * advances past the new element. Nothing checks bounds here, so reading past either end fails with
 * the list's IndexOutOfBoundsException.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.markers.KMutableListIterator;

public final class ListCursorIterator implements ListIterator, KMutableListIterator {
    public final Object list;
    public int index;

    public ListCursorIterator(int i, List list) {
        this.list = list;
        this.index = i;
    }

    @Override
    public final void add(Object obj) {
        ((List) this.list).add(this.index, obj);
        this.index++;
    }

    @Override
    public final boolean hasNext() {
        return this.index < ((List) this.list).size();
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        int length = this.index;
        this.index = length + 1;
        return ((List) this.list).get(length);
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        int length = this.index - 1;
        this.index = length;
        return ((List) this.list).get(length);
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    /**
     * Deletes the element at index - 1 and moves the cursor back onto that position. After next
     * this is the element just returned, while after previous it is the element before the one
     * returned.
     */
    @Override
    public final void remove() {
        int length = this.index - 1;
        this.index = length;
        ((List) this.list).remove(length);
    }

    /**
     * Writes at index, the element the next call to next would return. For example, after next
     * returns element 2 the cursor is 3, so set replaces element 3.
     */
    @Override
    public final void set(Object obj) {
        ((List) this.list).set(this.index, obj);
    }
}
