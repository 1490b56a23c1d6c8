package unnamed

import com.torrara.noghteha.db.NoghtehaDatabase

/**
 * Moves the conversation stored under [privateId] onto [stableId]: the conversation row is renamed,
 * or merged into the existing one and then deleted, and its messages are repointed.
 */
private suspend fun mergeConversations(
    db: NoghtehaDatabase,
    privateId: String,
    stableId: String,
    messageRepo: MessageRepository
) {
    // Both rows are read before the rename, so the cases below see the state from before this
    // call.
    val fromPrivate   = db.conversationDao().getConversation(privateId)
    val toStable      = db.conversationDao().getConversation(stableId)
    // Rename only when the stable row is absent; when both exist they are merged below instead.
    if (fromPrivate != null && toStable == null) {
        db.conversationDao().renameConversation(privateId, stableId)
    }
    // Repoint any messages still keyed by the private id.
    val moved = db.messageDao().moveMessages(privateId, stableId)
    when {
        // Counts add up (2 unread plus 3 unread gives 5), and the flags are kept if either side
        // had them set.
        fromPrivate != null && toStable != null -> {
            // The newer of the two conversations supplies the last message fields.
            val latestMsg = if ((fromPrivate.lastMessageTime ?: 0L) > (toStable.lastMessageTime ?: 0L))
                fromPrivate else toStable
            db.conversationDao().update(toStable.copy(
                lastMessagePreview = latestMsg.lastMessagePreview,
                lastMessageTime    = latestMsg.lastMessageTime,
                lastMessageSender  = latestMsg.lastMessageSender,
                unreadCount        = toStable.unreadCount + fromPrivate.unreadCount,
                isPinned           = toStable.isPinned || fromPrivate.isPinned,
                isMuted            = toStable.isMuted || fromPrivate.isMuted,
                createdAt          = minOf(toStable.createdAt, fromPrivate.createdAt)
            ))
            // The private row is dropped only after its fields are folded into the stable one.
            db.conversationDao().deleteById(privateId)
        }
        // Messages moved with no row on either side would have no conversation, so one is created.
        fromPrivate == null && toStable == null && moved > 0 -> {
            messageRepo.databaseHelper.ensureConversation(db, stableId)
        }
    }
    if (fromPrivate != null || moved > 0) {
        Logger.d("Merged a private conversation onto its stable contact id ($moved messages)")
    }
}
