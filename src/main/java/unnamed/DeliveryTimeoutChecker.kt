package unnamed

import kotlinx.coroutines.delay
import unnamed.Failure2 as DeliveryFailed

internal suspend fun checkDeliveryTimeout(timeoutMs: Long, messageId: String) {
    // The state is checked only once, after the full timeout has passed.
    delay(timeoutMs)
    val state = DeliveryTracker.states[messageId]
    if (state == null) return
    // A tracked entry with a null value is ignored as well.
    val currentState = state?.value ?: return
    when (currentState) {
        is DeliveryFailed -> {} // Already failed
        is RelayAccepted -> {
            // Accepted by relays but not yet confirmed by the recipient; the state is left as it is.
            Logger.v("Delivery timeout for $messageId - message was accepted by relays, waiting for recipient confirmation")
        }
        is DeliverySending, is DeliveryPending -> {
            // No relay accepted the message in time.
            Logger.v("Delivery timeout for $messageId - marking as failed")
            DeliveryTracker.setStatus(messageId, DeliveryFailed(
                    FailureReason.TIMEOUT,
                    "No relay accepted the message within ${timeoutMs / 1000} seconds"
                ))
        }
        else -> {}
    }
}
