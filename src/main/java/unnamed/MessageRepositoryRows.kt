package unnamed

import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.db.entity.ConversationEntity
import com.torrara.noghteha.db.entity.ConversationType
import com.torrara.noghteha.db.entity.MessageEntity
import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.NoghtehaMessage

// The row writes of MessageRepository2, run directly or when its deferred writes are drained.

/**
 * Inserts [message] into [conversationId]. Own and historical messages are stored as read; only
 * others raise the unread count. A message whose id is already stored changes nothing.
 */
internal suspend fun MessageRepository2.saveMessageRow(
    db: NoghtehaDatabase,
    message: NoghtehaMessage,
    conversationId: String,
    isOwn: Boolean,
    isHistorical: Boolean,
) {
    val entity = MessageEntity.fromNoghtehaMessage(message, conversationId, isOwn || isHistorical)
    if (db.messageDao().insert(entity) == -1L) return
    ensureConversation(db, conversationId)
    // The first 50 characters, with "..." when the message is longer.
    val preview = if (message.content.length > 50) message.content.take(50) + "..." else message.content
    db.conversationDao().updateLastMessage(conversationId, preview, message.timestamp.time, message.sender)
    if (!isOwn && !isHistorical) {
        db.conversationDao().incrementUnreadCount(conversationId)
    }
}

/** Creates the conversation, or renames it when [title] is given and differs. */
internal suspend fun upsertConversationRow(
    db: NoghtehaDatabase,
    conversationId: String,
    type: ConversationType,
    title: String?,
) {
    val dao = db.conversationDao()
    val existing = dao.getConversation(conversationId)
    if (existing == null) {
        dao.insertIfNotExists(
            ConversationEntity(
                id = conversationId,
                type = type,
                displayName = title ?: conversationId.removePrefix("geo:"),
            )
        )
    } else if (title != null && title != existing.displayName) {
        dao.updateDisplayName(conversationId, title)
    }
}

internal suspend fun updateDeliveryStatusRow(
    db: NoghtehaDatabase,
    messageId: String,
    status: DeliveryStatus,
) {
    db.messageDao().updateDeliveryStatus(messageId, MessageEntity.serializeDeliveryStatus(status))
}
