/*
 * A marker interface that joins java.util.Map with Kotlin's mutable-map markers and declares no
 * members of its own.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;

public interface RelayMap extends Map, KMappedMarker, KMutableMap {}
