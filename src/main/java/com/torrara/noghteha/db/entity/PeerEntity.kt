package com.torrara.noghteha.db.entity

/**
 * Stored form of a peer: one row of the `peers` table, keyed by [peerID].
 */
data class PeerEntity(
    val peerID: String,
    val nickname: String,
    val publicKey: String? = null,
    /** Last time the peer was seen, in epoch millis; null if never. */
    val lastSeen: Long? = null,
    val lastConnectedTransport: String? = null,
    val nostrPubkey: String? = null,
    val isTrusted: Boolean = false,
    val isBlocked: Boolean = false,
    val notes: String? = null,
    /** First time the peer was seen, in epoch millis. */
    val firstSeen: Long = System.currentTimeMillis(),
)
