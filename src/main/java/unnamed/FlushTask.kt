package unnamed

import com.torrara.noghteha.model.DeliveryStatus
import kotlinx.coroutines.CoroutineScope

/**
 * ChatSessionController's transfer job: every progress report of an outgoing transfer becomes the
 * delivery status of the message with that id (parts sent so far, then sent or failed).
 */
class FlushTask(private val controller: ChatSessionController, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.transferProgressManager.events.collect { event ->
            val status = when {
                event.failed -> DeliveryStatus.Failed(event.message ?: "")
                event.completed -> DeliveryStatus.Sent
                else -> DeliveryStatus.PartiallyDelivered(event.sent, event.total)
            }
            controller.meshDelegateHandler.updateStatus(event.transferId, status)
        }
    }
}
