/*
 * Sends a location-channel message optimistically. A Queued local copy is added under a temporary
 * id, and its status later becomes Sent or Failed. When proof of work is enabled with a positive
 * difficulty, the temp id stays in PendingWork.ids while the event is built and published.
 * Cancellation propagates at both levels. Other failures in the inner block mark the message
 * Failed and rethrow to the outer handler, which only logs them.
 */
package unnamed

import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.nostr.NostrEvent

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Posts a message to a geohash location channel: shows it locally as queued,
 * builds the event on a background dispatcher and hands it to the channel's relays.
 */
suspend fun geohashMessageSender(
    nickname: String?,
    defaultSender: String,
    channel: GeohashChannel,
    content: String,
    viewModel: GeohashViewModel,
) {
    val geohash = channel.geohash
    try {
        // The id joins the current millis with a random value from 0 to 999, so two sends in the
        // same millisecond rarely collide.
        val tempId = "temp_${System.currentTimeMillis()}_${RandomHolder.secureRandom.get().nextInt(1000)}"
        val work = PoWPreferenceManager.current()
        val sender = nickname ?: defaultSender
        val timestamp = Date()
        val geohashTag = "geohash:$geohash"
        val channelTag = "#$geohash"
        // The difficulty is attached to the local message only when proof of work is enabled;
        // otherwise it is null.
        val level = work.difficulty
        val enabled = work.enabled

        val localMessage = NoghtehaMessage(
            id = tempId,
            sender = sender,
            content = content,
            timestamp = timestamp,
            isRelay = false,
            senderPeerID = geohashTag,
            channel = channelTag,
            deliveryStatus = DeliveryStatus.Queued,
            powDifficulty = if (enabled) level else null,
        )
        viewModel.onMessageReceived.add("geo:$geohash", localMessage)

        val relayManager = ConnectionManager2.registry.forContext(viewModel.getApplication())
        val nearbyRelays = relayManager.relaysFor(geohash)
        // The send fails early only when the geohash has no relays and nothing at all is
        // connected; with no nearby relays but some connection, publishing is still attempted.
        if (nearbyRelays.isEmpty() && relayManager.connectedCount() == 0) {
            viewModel.onMessageReceived
                .setStatus(tempId, DeliveryStatus.Failed("No relay available for this location channel"))
            return
        }

        // An enabled preference with difficulty 0 does not mark the id as pending.
        val shouldTeleport = enabled && level > 0
        if (shouldTeleport) {
            // Retries until the set update is applied atomically.
            while (true) {
                // compareAndSet succeeds only against the value just read, so if another sender
                // changed the set in between, the loop rereads and adds again without losing that
                // update.
                val current = PendingWork.ids.value
                if (PendingWork.ids.compareAndSet(current, (current as Set<*>) + tempId)) break
            }
        }

        try {
            val tagMap = NostrIdentityBridge.forGeohash(viewModel.getApplication(), geohash)
            // Teleported: the channel is not one of the cells of the last location fix.
            val publicIdentity = viewModel.isTeleported(geohash)
            // EventBuilder is the block run on Dispatchers.Default, and its result is cast to
            // NostrEvent.
            val nostrEvent = withContext(
                Dispatchers.Default,
                EventBuilder(geohash, nickname, publicIdentity, tagMap, content, null),
            ) as NostrEvent
            val sent = relayManager.publish(geohash, nostrEvent)

            // A false result from publish maps to the same Failed text as the early exit.
            viewModel.onMessageReceived
                .setStatus(
                    tempId,
                    if (sent) {
                        DeliveryStatus.Sent
                    } else {
                        DeliveryStatus.Failed("No relay available for this location channel")
                    },
                )
        } catch (e: CancellationException) {
            // Rethrown ahead of the generic handler, so cancellation is never recorded as a failed
            // send.
            throw e
        } catch (e: Exception) {
            viewModel.onMessageReceived
                .setStatus(tempId, DeliveryStatus.Failed(e.message ?: "Failed to send message"))
            // The status is set before rethrowing, so the message shows Failed even though the
            // outer catch only logs.
            throw e
        } finally {
            // This runs in finally, so success, failure and cancellation all remove the pending
            // id.
            if (shouldTeleport) {
                while (true) {
                    val current = PendingWork.ids.value
                    if (PendingWork.ids.compareAndSet(current, (current as Set<*>) - tempId)) break
                }
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Errors are logged and swallowed here, so callers see only cancellation; a failure before
        // the local message is added leaves no message at all.
        Logger.logFailure("Failed to send geohash message: ", e.message, "msg")
    }
}
