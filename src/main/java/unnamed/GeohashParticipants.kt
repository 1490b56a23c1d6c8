package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Who was active in each geohash channel and when. The watched geohash (pendingId, the selected
 * channel) has its count of people active in the last 5 minutes refreshed by pendingPoller.
 */
class GeohashParticipants {
    /** The geohash whose participant count is kept fresh; null when no channel is watched. */
    @JvmField
    @Volatile
    var pendingId: String? = null

    /** Active participants of the watched geohash. */
    @JvmField
    val count = MutableStateFlow(0)

    /** Geohash to (pubkey to the last time seen, ms). */
    private val lastSeen = ConcurrentHashMap<String, ConcurrentHashMap<String, Long>>()

    fun record(geohash: String, pubkeyHex: String, timeMillis: Long) {
        lastSeen.getOrPut(geohash) { ConcurrentHashMap() }.merge(pubkeyHex.lowercase(), timeMillis) { old, new -> maxOf(old, new) }
        if (geohash == pendingId) refresh()
    }

    /** People seen in geohash during the last 5 minutes. */
    fun activeCount(geohash: String): Int {
        val cutoff = System.currentTimeMillis() - ACTIVE_WINDOW_MS
        return lastSeen[geohash]?.values?.count { it >= cutoff } ?: 0
    }

    /** Keys (lowercase hex) of the people seen in geohash during the last 5 minutes, latest first. */
    fun activePeople(geohash: String): List<String> {
        val cutoff = System.currentTimeMillis() - ACTIVE_WINDOW_MS
        return lastSeen[geohash]?.entries?.filter { it.value >= cutoff }?.sortedByDescending { it.value }?.map { it.key } ?: emptyList()
    }

    /** Recounts the watched geohash, forgetting entries older than the window. */
    fun refresh() {
        val cutoff = System.currentTimeMillis() - ACTIVE_WINDOW_MS
        for (entries in lastSeen.values) entries.values.removeIf { it < cutoff }
        count.value = pendingId?.let { activeCount(it) } ?: 0
    }

    fun forget(pubkeyHex: String) {
        for (entries in lastSeen.values) entries.remove(pubkeyHex.lowercase())
        refresh()
    }

    fun clear() {
        lastSeen.clear()
        pendingId = null
        count.value = 0
    }

    companion object {
        const val ACTIVE_WINDOW_MS = 5 * 60 * 1000L
    }
}
