package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterator over a vector group's child nodes, in order (Compose's VectorGroup.iterator()). It is a
 * read-only Kotlin iterator: remove is not supported.
 */
public final class EntryIterator implements Iterator, KMappedMarker {
    public final Iterator children;

    public EntryIterator(StyledSegment group) {
        this.children = group.children.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.children.hasNext();
    }

    @Override
    public Object next() {
        return this.children.next();
    }
}
