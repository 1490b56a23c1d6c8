package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * The saved geohash bookmarks, kept in the encrypted "geohash_prefs_encrypted" preferences under
 * locationChannel.bookmarks and locationChannel.bookmarkNames. One instance per process.
 */
class GeohashBookmarks(context: Context) {
    @JvmField val context: Context = context.applicationContext ?: context
    @JvmField val mutex = Mutex()
    @JvmField @Volatile var prefs: TinkEncryptedPreferences? = null
    @JvmField val bookmarks = MutableStateFlow<List<String>>(emptyList())

    /** Forgets every bookmark, in memory and in storage (panic wipe). */
    fun clear() {
        bookmarks.value = emptyList()
        try {
            val preferences = prefs ?: TinkEncryptedPreferences.create(context, "geohash_prefs_encrypted")
            EncryptedEditor(preferences)
                .remove("locationChannel.bookmarks")
                .remove("locationChannel.bookmarkNames")
                .apply()
        } catch (e: Exception) {
            Logger.logFailure("Failed to clear geohash bookmark storage: ", e.message, "msg")
        }
    }

    /** Hands out the shared bookmarks for a context. */
    object Registry {
        fun forContext(context: Context): GeohashBookmarks = getInstance(context)
    }

    companion object {
        @JvmField
        @Volatile
        var current: GeohashBookmarks? = null

        @JvmField
        val instance = Registry

        @JvmStatic
        fun getInstance(context: Context): GeohashBookmarks =
            current ?: synchronized(this) {
                current ?: GeohashBookmarks(context).also { current = it }
            }
    }
}
