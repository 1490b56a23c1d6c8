package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The responder's part when a known contact's handshake completes (MultiActionLambda kind 1): the
 * same steps the initiator takes in place. What was queued for the peer goes out, its route is
 * learned afresh, an open fast link of the session before ends (API level 29 or higher), and then
 * [onReady], which may be null, hears the peer ID.
 */
class ReturningPeerSync(
    private val service: MeshService,
    private val peerID: String,
    private val onReady: ((String) -> Any?)?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            service.flushPendingMessages(peerID)
            service.flushPendingFileTransfers(peerID)
            service.routingTable.remove(peerID)
        } catch (e: Exception) {
            Logger.error("Failed to flush pending queues: ", e.message, "msg")
        }
        val bleManager = service.bleManager
        if (bleManager.apiLevel >= 29) {
            bleManager.launchTask { bleManager.resetPeerLinks(peerID, false) }
        }
        onReady?.invoke(peerID)
    }
}
