package unnamed;

import java.util.Map;

/**
 * Combines Map with two marker types and declares no members of its own.
 */
public interface RelayMap extends Map, Collection2, MutableMarker {}
