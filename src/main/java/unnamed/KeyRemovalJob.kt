package unnamed

/**
 * Removes [key] from the registry's store and its pending set after a short delay.
 */
class KeyRemovalJob(private val owner: KeyRegistry, private val key: String) {
    suspend fun run() {
        kotlinx.coroutines.delay(500)
        // The key stays pending until its deletion from the store has finished.
        owner.store.deleteKey(key)
        owner.pendingRemovals.remove(key)
    }
}
