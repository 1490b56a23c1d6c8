package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator of a SequenceWrapper: yields the source items whose transform result equals the
 * wrapper's reversed flag, looking one item ahead.
 */
public final class SequenceIterator implements Iterator {
    public final SequenceWrapper owner;
    public final Iterator source;
    // -1 not looked ahead yet, 0 no next item, 1 next item held.
    public int state = -1;
    public Object nextItem;

    public SequenceIterator(SequenceWrapper owner) {
        this.owner = owner;
        this.source = owner.source.iterator();
    }

    private void calcNext() {
        while (source.hasNext()) {
            Object item = source.next();
            if (((Boolean) owner.transform.invoke(item)).booleanValue() == owner.reversed) {
                nextItem = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) {
            calcNext();
        }
        return state == 1;
    }

    @Override
    public Object next() {
        if (state == -1) {
            calcNext();
        }
        if (state == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        nextItem = null;
        state = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
