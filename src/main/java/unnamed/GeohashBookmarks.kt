package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The saved geohash bookmarks, kept in the encrypted "geohash_prefs_encrypted" preferences under
 * locationChannel.bookmarks and locationChannel.bookmarkNames. One instance per process.
 */
class GeohashBookmarks(context: Context) {
    @JvmField val context: Context = context.applicationContext ?: context
    @JvmField val mutex = Mutex()
    @JvmField @Volatile var prefs: TinkEncryptedPreferences? = null
    @JvmField val bookmarks = MutableStateFlow<List<String>>(emptyList())

    /** Place names of bookmarked geohashes (geohash to name). */
    @JvmField val bookmarkNames = MutableStateFlow<Map<String, String>>(emptyMap())

    /** Set once the stored bookmarks are loaded (initStorage). */
    @JvmField @Volatile var initialized = false

    @JvmField val json = Gson()
    val codec: Gson get() = json

    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Forgets every bookmark, in memory and in storage (panic wipe). */
    fun clear() {
        bookmarks.value = emptyList()
        bookmarkNames.value = emptyMap()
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

    /**
     * Bookmarks the geohash, or removes its bookmark (and place name), once the saved bookmarks are
     * loaded; the list and the names are saved again.
     */
    fun toggle(geohash: String) {
        val key = geohash.lowercase()
        scope.launch {
            initStorage(this@GeohashBookmarks)
            mutex.withLock {
                val current = bookmarks.value
                if (key in current) {
                    bookmarks.value = current - key
                    bookmarkNames.value = bookmarkNames.value - key
                } else {
                    bookmarks.value = listOf(key) + current
                }
            }
            BookmarkPersister(this@GeohashBookmarks).persist()
            BookmarkSaver(this@GeohashBookmarks).invoke(this)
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
                current ?: GeohashBookmarks(context).also { current = it; it.scope.launch { initStorage(it) } }
            }

        /** Reads the saved bookmark list; an unreadable value leaves the list empty. */
        @JvmStatic
        fun loadBookmarks(store: GeohashBookmarks, prefs: TinkEncryptedPreferences) {
            val saved = prefs.getString("locationChannel.bookmarks", null) ?: return
            try {
                store.bookmarks.value = store.json.fromJson<List<String>>(saved, object : TypeToken<List<String>>() {}.type) ?: emptyList()
            } catch (e: Exception) {
                Logger.logFailure("Failed to load geohash bookmarks: ", e.message, "msg")
            }
        }

        /** Reads the saved place names and marks the store loaded. */
        @JvmStatic
        fun loadLocationNames(store: GeohashBookmarks, prefs: TinkEncryptedPreferences) {
            val saved = prefs.getString("locationChannel.bookmarkNames", null)
            try {
                if (saved != null) {
                    store.bookmarkNames.value = store.json.fromJson<Map<String, String>>(saved, object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()
                }
            } catch (e: Exception) {
                Logger.logFailure("Failed to load geohash bookmark names: ", e.message, "msg")
            }
            store.initialized = true
        }
    }
}
