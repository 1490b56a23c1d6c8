package com.torrara.noghteha.db.dao

import com.torrara.noghteha.db.entity.MessageEntity
import unnamed.PageSource
import unnamed.SuspendAction

/**
 * Access to the `messages` table and its full-text index `message_fts`.
 */
interface MessageDao {
    /** Returns the new row id, or -1 when a message with this id already exists. */
    suspend fun insert(message: MessageEntity): Long

    suspend fun insertAll(messages: List<MessageEntity>)

    suspend fun update(message: MessageEntity)

    suspend fun delete(message: MessageEntity)

    /** The newest 500 messages of a conversation, oldest first, emitted again on every change. */
    fun getMessagesForConversation(conversationId: String): SuspendAction

    /** All messages of a conversation, newest first, loaded page by page. */
    fun getMessagesPaged(conversationId: String): PageSource

    /** The newest [limit] messages of a conversation, oldest first. */
    suspend fun getRecentMessages(conversationId: String, limit: Int): List<MessageEntity>

    suspend fun deleteConversationMessages(conversationId: String)

    suspend fun markAllAsRead(conversationId: String)

    suspend fun markAsRead(messageId: String)

    suspend fun getUnreadCount(conversationId: String): Int

    suspend fun getMessagesForConversationSync(conversationId: String): List<MessageEntity>

    suspend fun getMessageCount(conversationId: String): Int

    suspend fun getTotalMessageCount(): Int

    /** Deletes messages older than [beforeTimestamp] in every conversation; returns how many. */
    suspend fun deleteOldMessages(beforeTimestamp: Long): Int

    suspend fun deleteAllMessages()

    suspend fun deleteById(messageId: String)

    suspend fun updateDeliveryStatus(messageId: String, status: String)

    suspend fun getMessageById(messageId: String): MessageEntity?

    /** Moves every message of [fromId] to [intoId]; returns how many moved. */
    suspend fun moveMessages(fromId: String, intoId: String): Int

    /** Full-text search over content and sender, newest first. */
    suspend fun searchMessages(query: String, limit: Int): List<MessageEntity>
}
