/*
 * Saves one private message in three steps: channel links are synced, the message is saved, then
 * its conversation is upserted. Any exception is logged as a warning, not rethrown.
 */
package unnamed

import com.torrara.noghteha.db.entity.ConversationType
import com.torrara.noghteha.model.NoghtehaMessage

class PrivateMessagePersister(
    val repository: MessageRepository, val recipient: String, val peerId: String,
    val message: NoghtehaMessage, val isOutgoing: Boolean, val isGroup: Boolean, val markRead: Boolean
) {
    suspend fun run() {
        try {
            MessageRepository.syncChannelLinks(repository, recipient, peerId)
            repository.databaseHelper.saveMessage(message, peerId, isOutgoing || isGroup, markRead)
            // A group conversation is titled by the recipient nickname, falling back to the peer
            // id; any other conversation is titled by the sender.
            repository.databaseHelper.upsertConversation(peerId, ConversationType.PRIVATE,
                if (isGroup) message.recipientNickname ?: peerId else message.sender)
        } catch (e: Exception) { Logger2.warn("Failed to persist private message: ", e.message, "msg") }
    }
}
