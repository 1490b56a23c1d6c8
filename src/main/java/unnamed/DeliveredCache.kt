package unnamed

/**
 * The message handler's cache of delivered message IDs (ID -> when), bounded to capacity; only
 * cleared so far, with the handler's other caches.
 */
class DeliveredCache(@JvmField val capacity: Int) {
    @JvmField
    val lock = Any()

    @JvmField
    val entries = LinkedHashMap<String, Long>()
}
