package com.torrara.noghteha.db.entity

/**
 * Kind of a conversation, stored by name in conversations.type: the public mesh chat, a
 * #channel, a private chat, or a geohash location channel.
 */
enum class ConversationType {
    GLOBAL,
    CHANNEL,
    PRIVATE,
    GEOHASH,
}
