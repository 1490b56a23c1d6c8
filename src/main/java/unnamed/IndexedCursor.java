package unnamed;

import java.util.ListIterator;

/**
 * Base of the read-only list iterators (kotlinx immutable collections' AbstractListIterator): the
 * cursor sits at position (Kotlin subclasses read it as index) and may move from 0 up to size.
 * Subclasses give next/previous; the list cannot be changed through the iterator.
 */
public abstract class IndexedCursor<E> implements ListIterator<E> {
    public int position;
    public int size;
    /** The tag the subclass passes (0 for array and trie walkers, 1 for the list trie). */
    public final int tag;

    public IndexedCursor(int position, int size, int tag) {
        this.position = position;
        this.size = size;
        this.tag = tag;
    }

    public final int getIndex() {
        return this.position;
    }

    public final void setIndex(int index) {
        this.position = index;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    public final void add(E element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void set(E element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
