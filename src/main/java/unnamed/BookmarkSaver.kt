/*
 * Serializes the source's current bookmark names to JSON and stores them in its preferences,
 * holding the source's mutex for the whole read and write so the save runs exclusively against
 * other holders of that lock.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Persists the bookmark names of [source] under its lock.
 */
class BookmarkSaver(private val source: GeohashBookmarks) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mutex = source.mutex
        mutex.lock()
        try {
            val prefs = source.prefs
            // A null prefs skips the write entirely; the finally block still releases the mutex.
            if (prefs == null) return
            try {
                val encoded = source.json.encode(source.bookmarkNames.value)
                prefs.edit()
                    .putString("locationChannel.bookmarkNames", encoded)
                    .apply()
            } catch (e: Exception) {
                // Encoding or editing failures are only logged, so the caller sees no error and
                // the lock is still released.
                Logger.debug("Failed to persist bookmark names: ${e.message}")
            }
        } finally {
            mutex.unlock()
        }
    }
}
