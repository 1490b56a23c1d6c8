/*
 * Abstract mutable list whose final size() and remove(int) forward to elementCount() and
 * removeAt(int), which subclasses implement instead.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList extends AbstractList implements List, kotlin.jvm.internal.markers.KMutableList {

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    public abstract int elementCount();

    public abstract Object removeAt(int index);

    @Override
    public final int size() {
        return elementCount();
    }
}
