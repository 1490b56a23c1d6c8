/*
 * Read-only List built on Kotlin's AbstractCollection. The index-based add, addAll, remove and set
 * all throw UnsupportedOperationException. Equality, hashing and searching all go through
 * iterators, so this list equals any List that holds the same elements in the same order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReadOnlyList extends kotlin.collections.AbstractCollection implements List {
    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int i, Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean equals(Object obj) {
        // Sizes are compared first, so the paired walk never calls next() past the end of the
        // other list. Any List implementation can compare equal.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        Collection other = (Collection) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        if (size() != other.size()) {
            return false;
        }
        Iterator elmts = other.iterator();
        Iterator it = iterator();
        while (true) {
            if (!it.hasNext()) {
                return true;
            }
            Object next = it.next();
            if (!Intrinsics.areEqual(next, elmts.next())) {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int i = 1;
        while (it.hasNext()) {
            Object next = it.next();
            // Example: for [a, b] the result is 31 * (31 * 1 + h(a)) + h(b). A null element counts
            // as 0.
            i = (i * 31) + (next == null ? 0 : next.hashCode());
        }
        return i;
    }

    @Override
    public int indexOf(Object obj) {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            if (Intrinsics.areEqual(it.next(), obj)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(0, this);
    }

    @Override
    public int lastIndexOf(Object obj) {
        ListIterator it = listIterator(size());
        while (it.hasPrevious()) {
            if (Intrinsics.areEqual(it.previous(), obj)) {
                // After previous() the cursor sits just before the matched element, so nextIndex()
                // is that element's index.
                return it.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public List subList(int i, int i2) {
        return new SubList(this, i, i2);
    }

    @Override
    public ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }
}
