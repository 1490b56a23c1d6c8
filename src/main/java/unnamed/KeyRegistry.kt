package unnamed

/**
 * Keys and the removals still under way: KeyRemovalJob deletes a key from [store] and only then
 * takes it off [pendingRemovals].
 */
interface KeyRegistry {
    val store: Store
    val pendingRemovals: MutableSet<String>

    fun interface Store {
        suspend fun deleteKey(key: String)
    }
}
