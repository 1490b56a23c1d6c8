package unnamed

import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Who is talking in geohash contexts: the Nostr key and geohash behind each "nostr_" peer id,
 * cached nicknames per key and when each key was last active in each geohash.
 */
class GeohashSessionStore {
    /** Peer id ("nostr_" + key prefix) to the full sender key. */
    @JvmField
    val sessionPubkeys = ConcurrentHashMap<String, String>()

    /** Peer id to the geohash the conversation started in. */
    @JvmField
    val sessionGeohashes = ConcurrentHashMap<String, String>()

    private val nicknames = ConcurrentHashMap<String, String>()
    private val activity = ConcurrentHashMap<String, ConcurrentHashMap<String, Date>>()

    /** The cached nickname of pubkeyHex, or null when none is known. */
    fun findParticipant(pubkeyHex: String): String? = nicknames[pubkeyHex.lowercase()]

    fun putParticipant(pubkeyHex: String, nickname: String) {
        nicknames[pubkeyHex.lowercase()] = nickname
    }

    /** Display name: the cached nickname (or "anon") with the key's last four hex digits. */
    fun nicknameFor(pubkeyHex: String): String {
        val base = findParticipant(pubkeyHex)?.takeIf { it.isNotBlank() } ?: "anon"
        return base + "#" + pubkeyHex.takeLast(4)
    }

    /** Keeps the latest time pubkeyHex was seen in geohash. */
    fun recordGeohashActivity(geohash: String, pubkeyHex: String, timestamp: Date) {
        val perKey = activity.getOrPut(geohash) { ConcurrentHashMap() }
        perKey.merge(pubkeyHex.lowercase(), timestamp) { old, new -> if (new.after(old)) new else old }
    }
}
