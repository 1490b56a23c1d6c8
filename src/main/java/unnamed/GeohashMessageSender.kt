package unnamed

import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.nostr.NostrEvent

import java.util.Date
import java.util.concurrent.CancellationException

/**
 * Posts a message to a geohash location channel: shows it locally as queued,
 * builds the event on a background dispatcher and hands it to the channel's relays.
 */
suspend fun geohashMessageSender(
    nickname: String?,
    defaultSender: String,
    channel: GeoChannel,
    content: String,
    viewModel: LocationChatViewModel,
) {
    val geohash = channel.geohash
    try {
        // Keys the local echo for later status updates. Millis plus a random 0–999 suffix makes
        // same-millisecond collisions unlikely but possible.
        val tempId = "temp_${System.currentTimeMillis()}_${RandomSource.shared.generator().nextInt(1000)}"
        val work = WorkPreferences.current()
        val sender = nickname ?: defaultSender
        val timestamp = Date()
        val geohashTag = "geohash:$geohash"
        val channelTag = "#$geohash"
        val level = work.level
        val enabled = work.enabled

        val localMessage = NoghtehaMessage(
            id = tempId,
            sender = sender,
            content = content,
            timestamp = timestamp,
            teleported = false,
            geohash = geohashTag,
            channelId = channelTag,
            deliveryStatus = DeliveryStatus.Queued,
            teleportCount = if (enabled) level else null,
        )
        // Shown as queued before any network work, so the message appears at once.
        viewModel.onMessageReceived.add("geo:$geohash", localMessage)

        val relayManager = ConnectionManager2.registry.forContext(viewModel.getApplication())
        val nearbyRelays = relayManager.relaysFor(geohash)
        // Fails only when the channel has no relays and no relay is connected at all.
        if (nearbyRelays.isEmpty() && relayManager.connectedCount() == 0) {
            viewModel.onMessageReceived
                .setStatus(tempId, DeliveryStatus.Failed("No relay available for this location channel"))
            return
        }

        // The id is tracked in PendingWork only when teleporting with level above zero. The
        // finally block removes it on every exit path.
        val shouldTeleport = enabled && level > 0
        if (shouldTeleport) {
            // Retries until the set update is applied atomically.
            while (true) {
                val current = PendingWork.ids.value
                if (PendingWork.ids.compareAndSet(current, (current as Set<*>) + tempId)) break
            }
        }

        try {
            val tagMap = GeoIdentities.forGeohash(viewModel.getApplication(), geohash)
            // A flag that is not a Boolean StateCell throws here; the outer catch only logs it.
            val publicIdentity = (viewModel.state.options.enabledFlow as StateCell).value as Boolean
            val nostrEvent = ContextSwitch.runOn(
                Dispatch.background,
                EventBuilder(geohash, nickname, publicIdentity, tagMap, content, null),
            ) as NostrEvent
            val sent = relayManager.publish(geohash, nostrEvent)

            viewModel.onMessageReceived
                .setStatus(
                    tempId,
                    if (sent) {
                        DeliveryStatus.Sent
                    } else {
                        DeliveryStatus.Failed("No relay available for this location channel")
                    },
                )
        } finally {
            // Runs even if building or publishing throws, so the id never stays pending.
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
        ErrorLog.report("Failed to send geohash message: ", e.message, "msg")
    }
}
