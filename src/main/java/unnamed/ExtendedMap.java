package unnamed;

import java.util.Map;

/**
 * Joins Map and KMappedMarker and declares no members of its own.
 */
public interface ExtendedMap extends Map, kotlin.jvm.internal.markers.KMappedMarker {
}
