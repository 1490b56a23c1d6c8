/*
 * Handles one incoming gift-wrapped Nostr event through a chain of early returns. It drops seen
 * events, old wraps, failed unwraps, stale messages, blocked or already-handled senders, and
 * content without the prefix. It also drops undecodable bytes and packets whose type is not 17.
 * Survivors have their sender mapped to a peer ID and, with a peer hint, to geohash state before
 * the payload is delivered. Cancellation is rethrown; any other exception is logged and the event
 * dropped.
 */
package unnamed

import com.torrara.noghteha.model.NoisePayload
import com.torrara.noghteha.nostr.NostrEvent
import java.util.Date
import java.util.concurrent.CancellationException

class GiftWrapProcessor(
    private val wrapContext: WrapContext,
    private val event: NostrEvent,
    private val identity: NostrIdentity,
    private val peerHint: String,
) {
    suspend fun process() {
        try {
            if (wrapContext.hasSeen(event.id)) return

            val nowSec = System.currentTimeMillis() / 1000L
            // 346500 s is four days plus 900 s, measured from the wrap's own createdAt.
            val wrapIsOld = nowSec - event.createdAt > 346500L
            if (wrapIsOld) {
                return
            }

            val unwrapped = GiftWrapUnwrapper.unwrap(event, identity) ?: return
            val (content, senderPubkey, sealTs) = unwrapped

            // Missing or far-future seal timestamps fall back to the current time
            val effectiveTs = if (sealTs in 1..(nowSec + 900L)) {
                sealTs
            } else {
                nowSec
            }
            // 173700 s is two days plus 900 s; a seal timestamp replaced by nowSec is never old.
            val messageIsOld = nowSec - effectiveTs > 173700L
            if (messageIsOld) {
                return
            }
            if (wrapContext.blocklist.isBlocked(senderPubkey)) return
            if (wrapContext.isHandled(senderPubkey)) return

            if (!content.startsWith("noghteha1:", ignoreCase = false)) return

            val b = wrapContext.unwrapBytes(StringHelpers.removePrefix(content, "noghteha1:")) ?: return
            val noisePacket = ProtocolPacket.fromBinaryData(b) ?: return

            if (noisePacket.type != 17.toByte()) {
                return
            }

            val payload = NoisePayload.decode(noisePacket.payload) ?: return

            val timestamp = Date(effectiveTs * 1000L)
            // The peer ID is "nostr_" plus prefixOf(32, senderPubkey), and it keys the session
            // maps below.
            val fromPeerId = "nostr_${StringHelpers.prefixOf(32, senderPubkey)}"

            val queue = wrapContext.queue
            queue.sessionPubkeys[fromPeerId] = senderPubkey
            GeohashAliasRegistry.register(fromPeerId, senderPubkey)
            if (peerHint.isNotEmpty()) {
                queue.sessionGeohashes[fromPeerId] = peerHint
                ComponentRegistry.registry[fromPeerId] = peerHint
            }
            // The participant is added only when absent, so an existing entry is not overwritten;
            // an empty hint skips all geohash bookkeeping.
            if (peerHint.isNotEmpty()) {
                if (queue.findParticipant(senderPubkey) == null) {
                    queue.putParticipant(senderPubkey, StringHelpers.normalizeName(queue.nicknameFor(senderPubkey)))
                }
                queue.recordGeohashActivity(peerHint, senderPubkey, timestamp)
            }

            // Looked up after any putParticipant above, so a newly added sender's nickname is
            // used.
            val senderNickname = queue.nicknameFor(senderPubkey)

            wrapContext.deliver(payload, fromPeerId, senderNickname, timestamp, senderPubkey)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being swallowed by the generic handler
            // below.
            throw e
        } catch (e: Exception) {
            Logger.logFailure("onGiftWrap error: ", e.message, "msg")
        }
    }
}
