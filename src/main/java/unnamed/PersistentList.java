/*
 * Base list type whose change operations return another PersistentList instead of changing this
 * list. Subclasses supply indexOf, listIterator(int) and the with* operations. contains,
 * containsAll and both iterators are built on indexOf and listIterator(0). Bulk addition goes
 * through a builder: the builder is filled with the elements and then built into the returned
 * list.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class PersistentList extends ReadOnlyList implements List, Collection, KMappedMarker {
    public abstract PersistentListBuilder builder();

    @Override
    public final boolean contains(Object obj) {
        // Membership follows the subclass's indexOf, so it uses the same equality rule.
        return indexOf(obj) != -1;
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        Iterable elements = (Iterable) collection;
        boolean isCollection = elements instanceof Collection;
        // An empty argument returns true without iterating. Otherwise the loop stops at the first
        // element that is not contained.
        if (isCollection && ((Collection) elements).isEmpty()) {
            return true;
        }
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return listIterator(0);
    }

    public PersistentList withAll(Collection collection) {
        PersistentListBuilder builder = builder();
        // The builder comes from the subclass, and build produces the list that is returned.
        builder.addAll(collection);
        return builder.build();
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    public abstract PersistentList withAdded(Object obj);

    public abstract PersistentList withElementAt(int i, Object obj);

    public abstract PersistentList withInsertedAt(int i, Object obj);

    public abstract PersistentList withRemoved(Function1 collectionFilter);

    public abstract PersistentList withRemovedAt(int index);

    @Override // java.util.List
    public final List subList(int i, int i2) {
        // The SubList receives this list and both indices as given.
        return new SubList(this, i, i2);
    }
}
