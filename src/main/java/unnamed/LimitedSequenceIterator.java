package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator of a LimitedSequence: the one-argument constructor skips the first count elements of
 * the source (drop), the two-argument one yields at most count elements (take).
 */
public final class LimitedSequenceIterator implements Iterator<Object> {
    public final boolean take;
    public final Iterator<Object> iterator;
    public int left;

    public LimitedSequenceIterator(LimitedSequence sequence) {
        this.take = false;
        this.iterator = sequence.source.iterator();
        this.left = sequence.count;
    }

    public LimitedSequenceIterator(LimitedSequence sequence, byte unused) {
        this.take = true;
        this.iterator = sequence.source.iterator();
        this.left = sequence.count;
    }

    /** Drop mode: skips the elements still to be dropped, or fewer if the source ends first. */
    private void skipDropped() {
        while (left > 0 && iterator.hasNext()) {
            iterator.next();
            left--;
        }
    }

    @Override
    public boolean hasNext() {
        if (take) {
            return left > 0 && iterator.hasNext();
        }
        skipDropped();
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        if (take) {
            if (left == 0) {
                throw new NoSuchElementException();
            }
            left--;
            return iterator.next();
        }
        skipDropped();
        return iterator.next();
    }
}
