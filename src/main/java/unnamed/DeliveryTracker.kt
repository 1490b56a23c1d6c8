package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Where each private message handed to the Nostr relays stands, by message id: pending, sending,
 * accepted by a relay, confirmed ([SuccessState]) or failed ([Failure2]). [checkDeliveryTimeout]
 * fails a message that no relay accepted in time.
 */
object DeliveryTracker {
    @JvmField
    val states = ConcurrentHashMap<String, MutableStateFlow<ResultState?>>()

    /** Moves messageId to state; a message not tracked yet starts being tracked. */
    @JvmStatic
    fun setStatus(messageId: String, state: ResultState) {
        states.getOrPut(messageId) { MutableStateFlow(null) }.value = state
    }
}

/** A delivery state of [DeliveryTracker]. */
abstract class ResultState

/** Waiting to be handed to the relays. */
object DeliveryPending : ResultState()

/** Being published to the relays. */
object DeliverySending : ResultState()

/** At least one relay accepted the message; the recipient has not confirmed it yet. */
object RelayAccepted : ResultState()

/** The recipient confirmed the message. */
object SuccessState : ResultState()

/** Why a delivery failed ([Failure2.reason]). */
enum class FailureReason {
    /** No relay accepted the message in time. */
    TIMEOUT,
}
