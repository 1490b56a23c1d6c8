package unnamed

import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.db.entity.ConversationEntity
import com.torrara.noghteha.db.entity.ConversationType
import com.torrara.noghteha.db.entity.MessageEntity
import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.NoghtehaMessage
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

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
    // The first commit's save steps (SaveMessageContinuation): insert, conversation, preview, unread count.
    suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
        SaveMessageContinuation(completion, this, db, message, conversationId, isOwn || isHistorical, !isOwn && !isHistorical)
            .invoke(completion)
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
