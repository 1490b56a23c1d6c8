package unnamed

import android.content.Context
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.nostr.NostrEvent
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Turns the events of a geohash channel subscription (kind 20000, tags "g" geohash, "n" nickname,
 * "t" teleport) into chat messages of the conversation "geo:<geohash>". Events of blocked keys and
 * this device's own channel identity (already shown by their local echo) are skipped, and so are
 * events short of the proof of work set in PoWPreferenceManager.
 */
class GeohashEventProcessor(
    private val context: Context,
    @JvmField val scope: CoroutineScope,
    private val timeline: GeohashTimeline,
    private val participants: GeohashParticipants,
    private val sessions: GeohashSessionStore,
    private val blocked: Set<String>,
) {
    fun process(event: NostrEvent, subscribedGeohash: String) {
        if (event.kind != KIND_GEOHASH_MESSAGE) return
        val pubkey = event.pubkey.lowercase()
        if (blocked.contains(pubkey)) return
        // With proof of work on, events below the set difficulty are dropped.
        val pow = PoWPreferenceManager.current()
        if (pow.enabled && pow.difficulty > 0 && !ProofOfWork.verifyPow(event, pow.difficulty)) return
        // Events must carry the channel's geohash tag; a relay may send others for a wide filter.
        val geohash = tagValue(event, "g") ?: subscribedGeohash
        if (geohash != subscribedGeohash) return
        if (NostrIdentityBridge.forGeohash(context, geohash).publicKeyHex.equals(pubkey, ignoreCase = true)) return

        val timestampMillis = event.createdAt * 1000L
        participants.record(geohash, pubkey, timestampMillis)
        tagValue(event, "n")?.takeIf { it.isNotBlank() }?.let { sessions.putParticipant(pubkey, StringHelpers.normalizeName(it)) }

        val peerId = "nostr_" + StringHelpers.prefixOf(32, pubkey)
        GeohashAliasRegistry.register(peerId, pubkey)
        val teleported = event.tags.any { it.size >= 2 && it[0] == "t" && it[1] == "teleport" }
        val message = NoghtehaMessage(
            id = event.id,
            sender = sessions.nicknameFor(pubkey),
            content = event.content,
            timestamp = Date(timestampMillis),
            isRelay = teleported,
            senderPeerID = peerId,
            channel = "#$geohash",
            powDifficulty = if (ProofOfWork.hasNonce(event)) ProofOfWork.countLeadingZeroBits(event.id) else null,
        )
        timeline.add("geo:$geohash", message)
    }

    companion object {
        /** Ephemeral geohash channel message. */
        const val KIND_GEOHASH_MESSAGE = 20000

        @JvmStatic
        fun tagValue(event: NostrEvent, name: String): String? =
            event.tags.firstOrNull { it.size >= 2 && it[0] == name }?.get(1)
    }
}
