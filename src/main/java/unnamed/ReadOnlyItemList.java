/*
 * A java.util.List that Kotlin treats as a read-only List through KMappedMarker.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface ReadOnlyItemList extends List, Collection, KMappedMarker {
}
