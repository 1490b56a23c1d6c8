/*
 * Saves the current bookmarks to preferences: under the store's mutex it serializes them with the
 * store's codec and writes them through an encrypted editor. Failures are logged, never thrown.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.sync.withLock

class BookmarkPersister(
    private val store: GeohashBookmarks
) {
    suspend fun persist() {
        store.mutex.withLock {
            // Without preferences, nothing is written.
            store.prefs?.let { preferences ->
                try {
                    val serialized = store.codec.serialize(store.bookmarks.value)
                    val editor = EncryptedEditor(preferences)
                    editor.putString("locationChannel.bookmarks", serialized)
                    editor.apply()
                } catch (e: Exception) {
                    Log.e("BookmarkPersister", "Failed to persist bookmarks", e)
                }
            }
        }
    }
}
