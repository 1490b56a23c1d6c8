package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

// Short-named static holder: kotlin.collections.MapsKt map builders and getValue.
public final class T20 {
    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> buf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.linkedMapOf(pairs);
    }

    public static <K, V> Map<K, V> var(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }

    public static <K, V> V at(Map<K, ? extends V> map, K key) {
        return MapsKt.getValue(map, key);
    }
}
