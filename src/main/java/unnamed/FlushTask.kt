package unnamed

import com.torrara.noghteha.model.DeliveryStatus
import kotlinx.coroutines.CoroutineScope

/**
 * ChatSessionController's transfer job: every progress report of an outgoing note's transfer becomes
 * the delivery status of that note (parts sent so far, then sent or failed).
 */
class FlushTask(private val controller: ChatSessionController, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.transferProgressManager.events.collect { event ->
            val status = when {
                event.failed -> DeliveryStatus.Failed(event.message ?: "")
                event.completed -> DeliveryStatus.Sent
                else -> DeliveryStatus.PartiallyDelivered(event.sent, event.total)
            }
            // Events name the transfer (SHA-256 of the file packet); the note is found by its message id.
            val messageId = controller.mediaSendingManager.messageIdOf(event.transferId) ?: return@collect
            controller.meshDelegateHandler.updateStatus(messageId, status)
        }
    }
}
