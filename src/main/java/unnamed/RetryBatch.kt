package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Sends one batch of claimed retries (RetryFailedMessages): each packet goes again to its
 * recipient over the mesh service's connection manager. A send that throws counts as another
 * failed delivery, so MessageCache schedules the next retry or gives the message up.
 */
class RetryBatch(
    private val requests: List<RetryRequest>,
    private val retryCounts: Map<String, Int>,
    private val messageCache: MessageCache,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val service = messageCache.favoritesSource?.service ?: return
        for (request in requests) {
            val attempt = request.messageID?.let { retryCounts[it] }
            try {
                Logger.debug("Retrying message ${request.messageID} to ${request.recipientPeerID.take(8)}... (attempt $attempt/5)")
                service.connectionManager.sendPacketToPeer(request.packet, request.recipientPeerID)
            } catch (e: Exception) {
                Logger.debug("Retry of message ${request.messageID} failed: ${e.message}")
                request.messageID?.let { messageCache.onDeliveryFailed(it, request.recipientPeerID) }
            }
        }
    }
}
