package unnamed

// Static holder for the kotlin.collections copies: toList (a list copy) and toMap (a map snapshot).
object CollectionUtils {
    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <K, V> snapshot(map: Map<out K, V>): Map<K, V> = map.toMap()
}
