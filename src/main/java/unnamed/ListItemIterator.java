/*
 * Read-only forward iterator over IndexedItems that fetches each element by index through itemAt.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the items of a {@link IndexedItems}.
 */
public final class ListItemIterator implements Iterator {
    public final IndexedItems list;
    public int next;
    public final int size;

    public ListItemIterator(IndexedItems list) {
        this.list = list;
        this.next = 0;
        // The size is read once, so later changes to the list are not seen. With size 3, indices
        // 0, 1 and 2 are returned, and the fourth next() call throws NoSuchElementException.
        this.size = list.size();
    }

    @Override
    public final boolean hasNext() {
        return next < size;
    }

    @Override
    public final Object next() {
        int i = next;
        if (i >= size) {
            throw new NoSuchElementException();
        }
        next = i + 1;
        return list.itemAt(i);
    }

    @Override
    public final void remove() {
        // Removal is not supported, so the iterator cannot change the list.
        throw new UnsupportedOperationException();
    }
}
