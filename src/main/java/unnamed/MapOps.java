package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

// Static holder: kotlin.collections map calls (plus, toMutableMap, toMap, mapCapacity) and the
// LinkedHashMap copy.
public final class MapOps {
    private MapOps() {
    }

    // map + (key to value): a new map, the pair's value replacing an existing one.
    public static Map plus(Map map, Pair pair) {
        return MapsKt.plus(map, pair);
    }

    public static Map withEntry(Map map, Pair pair) {
        return MapsKt.plus(map, pair);
    }

    // map + other: a new map, other's values winning for keys in both.
    public static Map plus(Map map, Map other) {
        return MapsKt.plus(map, other);
    }

    // A new LinkedHashMap with the same entries, in the same order.
    public static Map toMutableMap(Map map) {
        return MapsKt.toMutableMap(map);
    }

    public static LinkedHashMap copyOf(LinkedHashMap map) {
        return new LinkedHashMap(map);
    }

    // map.toMap(): a read-only copy.
    public static Map len(Map map) {
        return MapsKt.toMap(map);
    }

    // map.toMap(): a read-only copy.
    public static Map toIndex(Map map) {
        return MapsKt.toMap(map);
    }

    // The initial capacity that holds expectedSize entries without rehashing.
    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static int val(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
