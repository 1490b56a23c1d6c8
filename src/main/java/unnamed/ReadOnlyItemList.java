package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Combines List with marker interfaces and declares no methods of its own.
 */
public interface ReadOnlyItemList extends List, Collection, MappedMarker, ReadOnlyMarker {
}
