package unnamed

/**
 * Injectable handle on the process-wide geohash conversation registry (ComponentRegistry.registry:
 * a Nostr DM peer id to the geohash channel the conversation started in). NostrModule provides the
 * one instance; every call goes to the shared map.
 */
class GeohashConversationRegistryWrapper private constructor() {
    fun set(peerId: String, geohash: String) {
        ComponentRegistry.registry[peerId] = geohash
    }

    /** The geohash of peerId's conversation, or null when none was recorded. */
    fun get(peerId: String): String? = ComponentRegistry.registry[peerId] as String?

    companion object {
        @JvmField
        val instance = GeohashConversationRegistryWrapper()
    }
}
