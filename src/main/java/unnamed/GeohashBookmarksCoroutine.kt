/*
 * Under the store's mutex, sets up encrypted geohash bookmark storage once and loads bookmarks and
 * location names from it; a creation failure is reported and leaves the storage unset.
 */
package unnamed

public suspend fun initStorage(store: GeohashBookmarks) {
    val mutex = store.mutex
    mutex.lock(null)
    try {
        if (!store.initialized) {
            val prefs: TinkEncryptedPreferences? = try {
                TinkEncryptedPreferences.create(store.context, "geohash_prefs_encrypted")
            } catch (e: Exception) {
                CoroutineSupport.requireParameter("Cannot create encrypted storage for geohash bookmarks: " + e.message, "msg")
                null
            }
            // Loading happens only if creation succeeded and initialization is still pending.
            if (prefs != null && !store.initialized) {
                store.prefs = prefs
                GeohashBookmarks.loadBookmarks(store, prefs)
                GeohashBookmarks.loadLocationNames(store, prefs)
            }
        }
    } finally {
        mutex.unlock(null)
    }
}
