package unnamed

import java.util.concurrent.CancellationException

class MailDelivery(
    private val outer: CourierManager,
    private val entry: Repository,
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
        // Only consumed mail is logged, showing the first 8 characters of the envelope id, and its
        // payload is scheduled as hex.
        if (outcome == ConsumeResult.CONSUMED) {
            Logger.debug("Courier mail delivered to the app, envelope " + (entry.first as String).take(8))
            outer.scheduleSend(HexUtil.toHex(entry.second as ByteArray))
        }

        // Without storage, nothing is recorded after delivery.
        val storage = outer.storage ?: return
        val seenStore = storage.seenStore
        val envelopeId = entry.first as String

        synchronized(seenStore) {
            // Removing the pending entry under the seenStore lock lets only one delivery per
            // envelope id proceed, and later ones return here.
            val pendingEntry = seenStore.pending.remove(envelopeId) ?: return
            val sender = pendingEntry.peerId
            val info = if (sender != null) seenStore.peers[sender] else null
            when (outcome.ordinal) {
                // The packet is cached, retry tracking is cleared, and the message is rescheduled
                // for the remaining minutes, rounded up. For ttlMinutes 10 and startedAt 90: 600 -
                // 90 = 510, and 510 / 60 rounds up to 9.
                0, 1 -> {
                    seenStore.cache.store(pendingEntry.packet.bytes, envelopeId)
                    seenStore.handled.remove(envelopeId)
                    seenStore.store.remove(envelopeId)
                    seenStore.store.schedule(
                        pendingEntry.message.encode(),
                        pendingEntry.packet.bytes,
                        MathUtils.ceilDiv(pendingEntry.message.ttlMinutes * 60L - pendingEntry.startedAt, 60L)
                    )
                    seenStore.counter.increment()
                    if (sender != null && info != null) {
                        seenStore.deliverReply(
                            sender,
                            info,
                            listOf(ReplyEntry(pendingEntry.message.encode(), pendingEntry.packet.bytes))
                        )
                    }
                    seenStore.forgetPeer(sender)
                }

                // Retry tracking is cleared and the message is marked failed.
                2 -> {
                    seenStore.handled.remove(envelopeId)
                    seenStore.store.remove(envelopeId)
                    seenStore.markFailed(pendingEntry.message.encode(), envelopeId, null)
                }

                3 -> {
                    // Retry at most once per envelope, with a cap on tracked envelopes
                    if (envelopeId !in seenStore.handled && seenStore.handled.size < 50) {
                        seenStore.handled.add(envelopeId)
                        val result = seenStore.store.save(pendingEntry.message, pendingEntry.startedAt, pendingEntry.ttl)
                        // The peer is notified only when the save reports STORED.
                        if (sender != null && info != null && result == StoreResult.STORED) {
                            seenStore.notifyPeer(sender, info, pendingEntry.message.encode(), 0)
                        }
                    }
                }

                else -> throw IllegalStateFail(0)
            }
        }
    }
}
