/*
 * Hands one queued courier mail (envelope id, payload bytes, message) to the bridge. It then
 * settles that envelope's pending-send bookkeeping under the seen-message store's lock, according
 * to the delivery outcome. A consumed delivery also schedules a send of the hex-encoded payload.
 */
package unnamed

import java.util.concurrent.CancellationException

class MailDelivery(
    private val outer: KeyStore2,
    private val entry: Triple<*, *, *>,
) : Step {
    override suspend fun invoke() {
        val outcome = try {
            val bridge = outer.bridge
            val payload = entry.second as ByteArray
            val message = entry.third as CourierMessage
            bridge.deliver(payload, message)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (ex: Exception) {
            Logger.warn("Courier delivery failed: ${ex.message}")
            ConsumeResult.NOT_CONSUMED
        }
        // Only a CONSUMED outcome logs the first 8 characters of the envelope id and schedules the
        // hex-encoded payload.
        if (outcome == ConsumeResult.CONSUMED) {
            Logger.debug("Courier mail delivered to the app, envelope " + (entry.first as String).take(8))
            outer.scheduleSend(HexUtils.encodeHex(entry.second as ByteArray))
        }

        // Without storage there is no bookkeeping to update, even after a successful delivery.
        val storage = outer.storage ?: return
        val seenStore = storage.seenMessages
        val envelopeId = entry.first as String

        synchronized(seenStore) {
            // The pending entry is removed inside the lock, so each envelope's bookkeeping runs at
            // most once; an envelope with no pending entry ends here.
            val pendingEntry = seenStore.pendingSends.remove(envelopeId) as PendingSend? ?: return
            val sender = pendingEntry.peerId
            // Peer info is looked up only for a known sender; replies and outgoing sends below
            // need both.
            val info = if (sender != null) seenStore.peers[sender] as RelayPeer? else null
            when (outcome.ordinal) {
                // The packet is cached, retry tracking is cleared, and the message is rescheduled
                // for the remaining minutes. For ttlMinutes 10 and startedAt 90: 600 - 90 = 510.
                0, 1 -> {
                    seenStore.cache.put(pendingEntry.packet.third as ByteArray, envelopeId)
                    seenStore.pendingIds.remove(envelopeId)
                    seenStore.store.removeRecord(envelopeId)
                    seenStore.store.putReceipt(
                        pendingEntry.message.idBytes,
                        pendingEntry.packet.third as ByteArray,
                        pendingEntry.message.lifetime * 60L - pendingEntry.startedAt
                    )
                    seenStore.host.isActive()
                    if (sender != null && info != null) {
                        seenStore.sendReplies(
                            sender,
                            info,
                            listOf(ReplyEntry(pendingEntry.message.idBytes, pendingEntry.packet.third as ByteArray))
                        )
                    }
                    // Called whether or not sender is null.
                    seenStore.markOthersStalled(sender)
                }

                2 -> {
                    // Stops retrying: tracking and the stored record are dropped, and the message
                    // id is remembered for the envelope.
                    seenStore.pendingIds.remove(envelopeId)
                    seenStore.store.removeRecord(envelopeId)
                    seenStore.rememberKey(pendingEntry.message.idBytes, envelopeId, null)
                }

                3 -> {
                    // Retry at most once per envelope, with a cap on tracked envelopes
                    if (envelopeId !in seenStore.pendingIds && seenStore.pendingIds.size < 50) {
                        seenStore.pendingIds.add(envelopeId)
                        val result = seenStore.store.store(pendingEntry.message, pendingEntry.startedAt, pendingEntry.ttl)
                        // An outgoing send is queued only when the message was STORED and the
                        // sender's peer info is known.
                        if (sender != null && info != null && result == StoreResult.STORED) {
                            seenStore.enqueueOutgoing(sender, info, pendingEntry.message.idBytes, 0)
                        }
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
