package unnamed

import android.content.Context
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Directory of relays with their locations, read from the file RelayDirectoryUpdateWorker keeps
 * in filesDir ("nostr_relays_latest.csv": url,latitude,longitude per line, header optional).
 * A geohash channel uses the relays nearest the centre of its cell.
 */
object RelayDirectory {
    const val FILE_NAME = "nostr_relays_latest.csv"

    class RelayEntry(val url: String, val latitude: Double, val longitude: Double)

    /** Relay url to consecutive connection failures; failing relays are ranked last. */
    @JvmField
    val healthMetrics = ConcurrentHashMap<String, Int>()

    @Volatile
    private var entries: List<RelayEntry> = emptyList()

    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var loadedModified = 0L

    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext ?: context
        reload()
    }

    /** Reads the directory file again; a missing or unreadable file leaves the list empty. */
    @JvmStatic
    fun reload() {
        val context = appContext ?: return
        val file = File(context.filesDir, FILE_NAME)
        loadedModified = file.lastModified()
        entries = try {
            if (file.exists()) parse(file.readLines()) else emptyList()
        } catch (e: Exception) {
            Logger.logFailure("Failed to read relay directory: ", e.message, "msg")
            emptyList()
        }
    }

    @JvmStatic
    fun parse(lines: List<String>): List<RelayEntry> = lines.mapNotNull { line ->
        val parts = line.split(',').map { it.trim() }
        if (parts.size < 3) return@mapNotNull null
        val lat = parts[1].toDoubleOrNull() ?: return@mapNotNull null
        val lon = parts[2].toDoubleOrNull() ?: return@mapNotNull null
        val host = parts[0]
        if (host.isEmpty()) return@mapNotNull null
        val url = if (host.startsWith("wss://") || host.startsWith("ws://")) host else "wss://$host"
        RelayEntry(url, lat, lon)
    }

    /** The count relays nearest the centre of geohash; healthy relays first. */
    @JvmStatic
    fun closestRelaysForGeohash(geohash: String, count: Int): List<String> {
        // The worker replaces the file in place; a newer file is read again.
        appContext?.let { if (File(it.filesDir, FILE_NAME).lastModified() != loadedModified) reload() }
        val list = entries
        if (list.isEmpty() || geohash.isEmpty()) return emptyList()
        val (lat, lon) = try {
            GeohashCodec.decode(geohash)
        } catch (e: IllegalArgumentException) {
            return emptyList()
        }
        return list.sortedWith(
            compareBy<RelayEntry> { (healthMetrics[it.url] ?: 0) >= 3 }.thenBy { distanceKm(lat, lon, it.latitude, it.longitude) },
        ).take(count).map { it.url }
    }

    @JvmStatic
    fun recordFailure(url: String) {
        healthMetrics.merge(url, 1, Int::plus)
    }

    @JvmStatic
    fun recordSuccess(url: String) {
        healthMetrics.remove(url)
    }

    /** Great-circle distance (haversine). */
    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2)
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }
}
