/*
 * Keeps peer favorite relations in a concurrent map keyed by the hex of each peer's Noise key,
 * loaded from encrypted preferences at construction and saved back as one JSON array. Each change
 * to a favorite goes through update, which rebuilds the stored PeerPacket from the old one and
 * restarts the pending save job. Nicknames by peer ID live in a second map that is never saved.
 * clear cancels any pending save and empties both maps and the stored preferences.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The favorites persistence service: one [PeerPacket] per peer Noise key, kept in the encrypted
 * preferences "noghteha_favorites". Changes are written 500 ms after the last one
 * (runDelayedCall, then [onDelayElapsed]), so a burst of updates is saved once.
 */
class DelayOwner(context: Context) {
    /**
     * Falls back to the given context when it has no application context.
     */
    @JvmField val context: Context = context.applicationContext ?: context
    private val favorites = ConcurrentHashMap<String, PeerPacket>()
    /** Nicknames peers announced with a favorite notification, by their current peer ID. */
    private val peerNicknames = ConcurrentHashMap<String, String>()
    /**
     * SupervisorJob keeps one failed save from cancelling the scope and every later save.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Volatile so update and clear, which may run on different threads, see the latest job to
     * cancel.
     */
    @Volatile private var saveJob: Job? = null
    /**
     * If opening throws, lazy caches the null, so every later load, save and clear does nothing
     * for this object's lifetime.
     */
    private val prefs: SharedPreferences? by lazy {
        try {
            TinkEncryptedPreferences.getInstance(this.context, PREFS_NAME)
        } catch (e: Exception) {
            Logger.d("Favorites storage unavailable: ${e.message}")
            null
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so the maps and prefs above exist before load
     * fills them.
     */
    init {
        load()
    }

    fun getFavorites(): List<PeerPacket> = favorites.values.toList()

    fun getFavoriteStatus(noiseKey: ByteArray): PeerPacket? = favorites[HexUtils.encodeHex(noiseKey)]

    /** The favorite stored under this key (the Noise key's hex). */
    fun get(key: String): PeerPacket? = favorites[key]

    fun findFavorite(noiseKey: ByteArray): PeerPacket? = getFavoriteStatus(noiseKey)

    /** Our own choice: [isFavorite] says whether we favorite the peer with this key. */
    fun updateFavorite(nickname: String, isFavorite: Boolean, noiseKey: ByteArray) {
        // Keeps note, theyFavoritedUs, nostrPublicKey and firstSeen from the old entry. A first
        // entry gets firstSeen equal to lastSeen, both now.
        update(noiseKey) { old, now ->
            PeerPacket(noiseKey, nickname, old?.note, isFavorite, old?.theyFavoritedUs ?: false,
                old?.nostrPublicKey, old?.firstSeen ?: now, now)
        }
    }

    fun setFavorite(nickname: String, isFavorite: Boolean, noiseKey: ByteArray) =
        updateFavorite(nickname, isFavorite, noiseKey)

    /** The peer's choice, from its favorite notification: whether it favorites us. */
    fun setFavoriteStatus(noiseKey: ByteArray, theyFavoritedUs: Boolean) {
        // Creates an entry when none exists, with an empty nickname and favorite false.
        update(noiseKey) { old, now ->
            PeerPacket(noiseKey, old?.nickname ?: "", old?.note, old?.favorite ?: false, theyFavoritedUs,
                old?.nostrPublicKey, old?.firstSeen ?: now, now)
        }
    }

    /** The nickname the peer with this key gave. */
    fun setDetailForKey(noiseKey: ByteArray, nickname: String) {
        update(noiseKey) { old, now ->
            PeerPacket(noiseKey, nickname, old?.note, old?.favorite ?: false, old?.theyFavoritedUs ?: false,
                old?.nostrPublicKey, old?.firstSeen ?: now, now)
        }
    }

    fun setDetailForPeer(peerID: String, nickname: String) {
        peerNicknames[peerID] = nickname
    }

    fun nicknameForPeer(peerID: String): String? = peerNicknames[peerID]

    fun clear() {
        // Cancelled first, so a scheduled save does not write the array back after the clear.
        saveJob?.cancel()
        favorites.clear()
        peerNicknames.clear()
        try {
            // commit writes synchronously, unlike the apply used when saving.
            prefs?.edit()?.clear()?.commit()
        } catch (e: Exception) {
            Logger.d("Failed to clear favorites storage: ${e.message}")
        }
    }

    fun clearAll() = clear()

    /** Writes the current favorites; called 500 ms after the last change. */
    fun onDelayElapsed() {
        val array = JSONArray()
        for (relation in favorites.values) {
            // org.json drops a key put with a null value, so a missing note or nostrPublicKey is
            // omitted and load reads it back as null through isNull.
            array.put(JSONObject()
                .put("key", HexUtils.encodeHex(relation.id))
                .put("nickname", relation.nickname)
                .put("note", relation.note)
                .put("favorite", relation.favorite)
                .put("theyFavoritedUs", relation.theyFavoritedUs)
                .put("nostrPublicKey", relation.nostrPublicKey)
                .put("firstSeen", relation.firstSeen.time)
                .put("lastSeen", relation.lastSeen.time))
        }
        try {
            prefs?.edit()?.putString(KEY_FAVORITES, array.toString())?.apply()
        } catch (e: Exception) {
            Logger.d("Failed to save favorites: ${e.message}")
        }
    }

    private fun update(noiseKey: ByteArray, change: (PeerPacket?, Date) -> PeerPacket) {
        val key = HexUtils.encodeHex(noiseKey)
        // compute is atomic per key, so two concurrent changes to one peer cannot lose each
        // other's fields.
        favorites.compute(key) { _, old -> change(old, Date()) }
        saveJob?.cancel()
        saveJob = scope.launch { runDelayedCall() }
    }

    private fun load() {
        try {
            // With no preferences or no stored array, the map stays empty.
            val json = prefs?.getString(KEY_FAVORITES, null) ?: return
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                val o = array.getJSONObject(i)
                // A missing key throws here, which ends the whole load, while entries read before
                // it stay.
                val key = o.getString("key")
                // Missing flags read as false, a missing nickname as empty, and a missing time as
                // 0, the epoch.
                favorites[key] = PeerPacket(
                    HexUtils.decodeHex(key), o.optString("nickname", ""),
                    if (o.isNull("note")) null else o.optString("note"),
                    o.optBoolean("favorite"), o.optBoolean("theyFavoritedUs"),
                    if (o.isNull("nostrPublicKey")) null else o.optString("nostrPublicKey"),
                    Date(o.optLong("firstSeen")), Date(o.optLong("lastSeen")))
            }
        } catch (e: Exception) {
            Logger.d("Failed to load favorites: ${e.message}")
        }
    }

    companion object {
        private const val PREFS_NAME = "noghteha_favorites"
        private const val KEY_FAVORITES = "favorites"
    }
}
