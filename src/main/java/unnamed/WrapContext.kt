package unnamed

import com.torrara.noghteha.model.NoisePayload
import java.util.Base64
import java.util.Date

/**
 * What GiftWrapProcessor needs around one gift-wrap subscription: the id dedup shared by all
 * wraps, the geohash blocklist, the session store and where decoded payloads are delivered.
 */
class WrapContext(
    @JvmField val queue: GeohashSessionStore,
    @JvmField val blocklist: Blocklist,
    /** Keys of this device's own identities; wraps they sent are already handled locally. */
    private val ownPubkeys: Set<String>,
    private val onPayload: (payload: NoisePayload, fromPeerId: String, senderNickname: String, timestamp: Date, senderPubkey: String) -> Unit,
) {
    fun interface Blocklist {
        fun isBlocked(pubkeyHex: String): Boolean
    }

    /** Ids of the last 10000 wraps processed, oldest dropped first. */
    private val seenIds = object : LinkedHashMap<String, Boolean>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>?): Boolean = size > 10000
    }

    /** True when this wrap id was seen before; the first call records it. */
    fun hasSeen(id: String): Boolean = synchronized(seenIds) { seenIds.put(id, true) != null }

    fun isHandled(senderPubkey: String): Boolean = ownPubkeys.any { it.equals(senderPubkey, ignoreCase = true) }

    /** Base64url (padding optional) to bytes; null when the text is not base64url. */
    fun unwrapBytes(text: String): ByteArray? = try {
        Base64.getUrlDecoder().decode(text.trimEnd('='))
    } catch (e: IllegalArgumentException) {
        null
    }

    fun deliver(payload: NoisePayload, fromPeerId: String, senderNickname: String, timestamp: Date, senderPubkey: String) {
        onPayload(payload, fromPeerId, senderNickname, timestamp, senderPubkey)
    }
}
