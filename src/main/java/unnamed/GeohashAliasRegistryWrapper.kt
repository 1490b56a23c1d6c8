package unnamed

/**
 * Injectable handle on the process-wide GeohashAliasRegistry ("nostr_" peer aliases to full Nostr
 * public keys). NostrModule provides the one instance; every call goes to the shared registry.
 */
class GeohashAliasRegistryWrapper private constructor() {
    fun register(alias: String, pubkeyHex: String) = GeohashAliasRegistry.register(alias, pubkeyHex)

    /** The full key for alias, or null when it was never registered. */
    fun resolve(alias: String): String? = GeohashAliasRegistry.resolve(alias)

    companion object {
        @JvmField
        val instance = GeohashAliasRegistryWrapper()
    }
}
