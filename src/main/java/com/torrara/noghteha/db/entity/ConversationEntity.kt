package com.torrara.noghteha.db.entity

/**
 * Stored form of a conversation: one row of the `conversations` table, keyed by [id].
 */
data class ConversationEntity(
    val id: String,
    val type: ConversationType,
    val displayName: String,
    /** Preview text, time and sender of the newest message; null until a message arrives. */
    val lastMessagePreview: String? = null,
    val lastMessageTime: Long? = null,
    val lastMessageSender: String? = null,
    val unreadCount: Int = 0,
    val isPinned: Boolean = false,
    val isMuted: Boolean = false,
    /** Creation time in epoch millis. */
    val createdAt: Long = System.currentTimeMillis(),
)
