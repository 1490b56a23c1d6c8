package unnamed;

import java.util.ListIterator;

/**
 * Base of PersistentVectorIterator (kotlinx immutable collections' AbstractListIterator): the
 * cursor index may move from 0 up to size; subclasses give next/previous and move index
 * themselves. The list cannot be changed through the iterator.
 */
public abstract class BoundedListIterator<E> implements ListIterator<E> {
    public int index;
    public int size;
    /** The tag the subclass passes (1 for the vector iterator), as IndexedCursor keeps it. */
    public final int tag;

    public BoundedListIterator(int index, int size, int tag) {
        this.index = index;
        this.size = size;
        this.tag = tag;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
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
