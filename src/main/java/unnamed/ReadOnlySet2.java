/*
 * Marker interface that joins Set with Kotlin's mapped-collection marker and adds no members.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface ReadOnlySet2 extends Set, Collection, KMappedMarker {}
