/*
 * Forward cursor over a ReadOnlyList, sharing its index field with ReadOnlyListIterator, which
 * walks it back; the list's size is read again on each hasNext call.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a ReadOnlyList by index from index on (kotlin AbstractList's iterator); remove is not
 * supported.
 */
public class ReadOnlyIterator implements Iterator {
    public final ReadOnlyList list;
    public int index;

    public ReadOnlyIterator(int index, ReadOnlyList list) {
        this.index = index;
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.list.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns get(index) and then advances, so index 2 yields element 2 and leaves the cursor
        // at 3.
        return this.list.get(this.index++);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
