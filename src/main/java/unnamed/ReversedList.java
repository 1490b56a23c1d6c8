package unnamed;

import java.util.Iterator;
import java.util.List;

/** A list walked from its end (its iterator is a ReversedIterator over the list's ListIterator). */
public final class ReversedList implements Iterable {
    public final List list;

    public ReversedList(List list) {
        this.list = list;
    }

    @Override
    public Iterator iterator() {
        return new ReversedIterator(list.listIterator(list.size()));
    }
}
