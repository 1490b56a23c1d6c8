/*
 * Iterator base whose owner is cast to a BackingStore for iteration and removal, or to a
 * ByteBuffer by readShortAt. skipFilteredOut moves the cursor past slots holding negative values.
 * hasNext compares the cursor with the store size. remove deletes the last returned index after a
 * modification-count check and then resyncs that count. The no-argument constructor creates
 * MatrixMath's shared instance on first use.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class FilteredIterator {
    public int cursor = 0;

    public int lastReturned;
    public Object owner;
    public int expectedModCount;

    public FilteredIterator() {
        // Lazily creates the shared instance.
        if (MatrixMath.instance == null) {
            MatrixMath.instance = new MatrixMath(18);
        }
    }

    public int readShortAt(int position) {
        // Here expectedModCount acts as a bound and lastReturned as a base offset. Positions at or
        // past the bound read as 0; otherwise the short is read at lastReturned + position.
        if (position < this.expectedModCount) {
            int pos = lastReturned + position;
            return ((ByteBuffer) this.owner).getShort(pos);
        }
        return 0;
    }

    public void checkForComodification() {
        if (((BackingStore) this.owner).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void skipFilteredOut() {
        while (true) {
            int i = this.cursor;
            BackingStore store = (BackingStore) this.owner;
            if (i >= store.size || store.slots[i] >= 0) {
                break;
            }
            this.cursor++;
        }
    }

    public boolean hasNext() {
        return this.cursor < ((BackingStore) this.owner).size;
    }

    public void remove() {
        checkForComodification();

        if (this.lastReturned == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        BackingStore store = (BackingStore) this.owner;
        store.checkIsMutable();
        store.removeAt(this.lastReturned);

        // Resetting to -1 makes a second remove without a new next() throw IllegalStateException.
        this.lastReturned = -1;
        this.expectedModCount = store.modCount;
    }

    public FilteredIterator(int i) {
    }
}
