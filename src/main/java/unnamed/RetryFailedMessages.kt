/*
 * Every 10 seconds, picks failed messages that are due for retry, claims each one by switching its
 * status to SENDING, and launches one RetryBatch for all claimed messages. Candidates come from
 * the shared cache queue, guarded by messageCache.lock, and from each per-peer favorites list,
 * guarded by the list itself. The status map acts as the claim: a message ID whose status was
 * already switched no longer matches FAILED_WILL_RETRY and is skipped.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class RetryFailedMessages(
    private val messageCache: MessageCache,
) : suspend (CoroutineScope) -> Unit {
    /** The launch block as MessageCache starts it (the completion is the launch's own). */
    constructor(messageCache: MessageCache, completion: Continuation<*>?) : this(messageCache)

    override suspend fun invoke(scope: CoroutineScope) = scope.retryLoop()

    private suspend fun CoroutineScope.retryLoop() {
        while (isActive) {
            delay(10000L)
            // One timestamp serves the whole pass, both for the due check and as
            // lastDeliveryAttempt.
            val currentTime = System.currentTimeMillis()
            val retryRequests = ArrayList<RetryRequest>()
            val retryCounts = LinkedHashMap<String, Int>()

            synchronized(messageCache.lock) {
                val queue = messageCache.cacheQueue
                val candidates = ArrayList<StoredMessage>()

                for (item in queue) {
                    val element = item as StoredMessage

                    // A message qualifies only if it is FAILED_WILL_RETRY, its nextRetryTime is
                    // not after now, and it has fewer than 5 attempts. For example, a message at 4
                    // attempts is retried and reaches 5, after which this check no longer picks
                    // it.
                    if (element.deliveryState != DeliveryState.FAILED_WILL_RETRY ||
                        element.nextRetryTime > currentTime ||
                        element.deliveryAttempts >= 5
                    ) {
                        continue
                    }

                    candidates.add(element)
                }

                for (message in candidates) {
                    // Without a favorites source no candidate can be checked for connectivity, so
                    // each candidate is skipped.
                    val source = messageCache.favoritesSource ?: continue

                    val connected = source.service
                        .peerManager
                        .isPeerConnected(message.recipientPeerID)

                    if (!connected) {
                        continue
                    }

                    // replace succeeds only if the ID still maps to FAILED_WILL_RETRY, so a
                    // message that another path already moved to SENDING is not claimed twice.
                    val claimed = messageCache.statusById.replace(
                        message.messageID,
                        DeliveryState.FAILED_WILL_RETRY,
                        DeliveryState.SENDING
                    )

                    if (!claimed) {
                        continue
                    }

                    message.deliveryState = DeliveryState.SENDING
                    message.deliveryAttempts++
                    message.lastDeliveryAttempt = currentTime

                    retryRequests.add(
                        RetryRequest(message.packet, message.messageID, message.recipientPeerID)
                    )

                    // Records the attempt count after the increment; a repeated ID overwrites its
                    // earlier entry.
                    retryCounts[message.messageID] = message.deliveryAttempts
                }
            }

            // Per-peer lists are locked one at a time rather than under messageCache.lock, and
            // connectivity is checked for the list's peer key rather than the message's recipient.
            for (peerEntry in messageCache.favoritesByPeer.entries) {
                val peerId = peerEntry.key
                val messages = peerEntry.value

                synchronized(messages) {
                    val candidates = ArrayList<StoredMessage>()

                    for (item in messages) {
                        val element = item as StoredMessage

                        if (element.deliveryState != DeliveryState.FAILED_WILL_RETRY ||
                            element.nextRetryTime > currentTime ||
                            element.deliveryAttempts >= 5
                        ) {
                            continue
                        }

                        candidates.add(element)
                    }

                    for (message in candidates) {
                        val source = messageCache.favoritesSource ?: continue

                        val connected = source.service
                            .peerManager
                            .isPeerConnected(peerId)

                        if (!connected) {
                            continue
                        }

                        val claimed = messageCache.statusById.replace(
                            message.messageID,
                            DeliveryState.FAILED_WILL_RETRY,
                            DeliveryState.SENDING
                        )

                        if (!claimed) {
                            continue
                        }

                        message.deliveryState = DeliveryState.SENDING
                        message.deliveryAttempts++
                        message.lastDeliveryAttempt = currentTime

                        retryRequests.add(
                            RetryRequest(message.packet, message.messageID, message.recipientPeerID)
                        )

                        retryCounts[message.messageID] = message.deliveryAttempts
                    }
                }
            }
            // Claimed messages are sent by one RetryBatch launched in messageCache.scope, after
            // both locks are released.
            if (retryRequests.isNotEmpty()) {
                Logger.debug("Retrying ${retryRequests.size} failed message(s)")
                Launcher.launch(messageCache.scope, RetryBatch(retryRequests, retryCounts, messageCache))
            }
            if (!isActive) {
                return
            }
        }
    }
}
