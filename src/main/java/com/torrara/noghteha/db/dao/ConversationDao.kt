package com.torrara.noghteha.db.dao

import com.torrara.noghteha.db.entity.ConversationEntity
import com.torrara.noghteha.db.entity.ConversationType
import kotlinx.coroutines.flow.Flow

/**
 * Access to the `conversations` table. The flows emit again after every change to the table.
 */
interface ConversationDao {
    /** Keeps an existing row with the same id unchanged. */
    suspend fun insert(conversation: ConversationEntity)

    suspend fun insertIfNotExists(conversation: ConversationEntity)

    suspend fun update(conversation: ConversationEntity)

    suspend fun delete(conversation: ConversationEntity)

    /** Applies only when [time] is not older than the stored last-message time. */
    suspend fun updateLastMessage(conversationId: String, preview: String, time: Long, sender: String)

    suspend fun resetConversationMetadata(conversationId: String)

    suspend fun renameConversation(fromId: String, intoId: String)

    suspend fun incrementUnreadCount(conversationId: String)

    suspend fun clearUnreadCount(conversationId: String)

    suspend fun updateDisplayName(conversationId: String, displayName: String)

    suspend fun setPinned(conversationId: String, isPinned: Boolean)

    suspend fun setMuted(conversationId: String, isMuted: Boolean)

    suspend fun deleteById(conversationId: String)

    suspend fun deleteAllConversations()

    /** Pinned first, then newest first. */
    fun getAllConversations(): Flow<List<ConversationEntity>>

    /** Conversations that have a last message, in no defined order. */
    suspend fun getAllConversationsSync(): List<ConversationEntity>

    fun getConversationsByType(type: ConversationType): Flow<List<ConversationEntity>>

    suspend fun getConversation(conversationId: String): ConversationEntity?

    fun getConversationsWithUnread(): Flow<List<ConversationEntity>>

    /** Null when there are no conversations. */
    fun getTotalUnreadCount(): Flow<Int?>

    suspend fun getConversationCount(): Int
}
