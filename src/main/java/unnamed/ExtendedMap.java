package unnamed;

import java.util.Map;

/**
 * Joins Map and Collection2 and declares no members of its own.
 */
public interface ExtendedMap extends Map, Collection2 {
}
