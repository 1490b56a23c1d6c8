package unnamed

// Static holder for kotlin.collections.toMutableMap: a mutable copy of the map.
object MapUtils {
    @JvmStatic
    fun <K, V> toMutableMap(map: Map<out K, V>): MutableMap<K, V> = map.toMutableMap()
}
