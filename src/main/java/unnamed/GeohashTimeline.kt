package unnamed

import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.NoghtehaMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The Nostr conversations shown by the chat: "geo:<geohash>" for location channels and the
 * "nostr_" peer id for geohash direct messages, each a time-ordered list without repeated ids.
 * The newest 1000 messages of a conversation are kept.
 */
class GeohashTimeline {
    @JvmField
    val messages = MutableStateFlow<Map<String, List<NoghtehaMessage>>>(emptyMap())

    /** Adds message to the conversation key; a message whose id is already there is ignored. */
    fun add(key: String, message: NoghtehaMessage) {
        messages.update { current ->
            val list = current[key].orEmpty()
            if (list.any { it.id == message.id }) return@update current
            val updated = (list + message).sortedBy { it.timestamp.time }.takeLast(MAX_PER_CONVERSATION)
            current + (key to updated)
        }
    }

    /** Sets the delivery status of the message with this id, wherever it is. */
    fun setStatus(messageId: String, status: DeliveryStatus) {
        messages.update { current ->
            current.mapValues { (_, list) ->
                if (list.none { it.id == messageId }) list
                else list.map { if (it.id == messageId) it.copy(deliveryStatus = status) else it }
            }
        }
    }

    fun get(key: String): List<NoghtehaMessage> = messages.value[key].orEmpty()

    /** Drops the messages sent by senderPeerID from every conversation. */
    fun removeSender(senderPeerID: String) {
        messages.update { current -> current.mapValues { (_, list) -> list.filter { it.senderPeerID != senderPeerID } } }
    }

    fun clear() {
        messages.value = emptyMap()
    }

    companion object {
        const val MAX_PER_CONVERSATION = 1000
    }
}
