package com.torrara.noghteha.db.dao

import com.torrara.noghteha.db.entity.PeerEntity
import unnamed.SuspendAction

/**
 * Access to the `peers` table. The list queries emit again after every change to the table.
 */
interface PeerDao {
    suspend fun insertIfNotExists(peer: PeerEntity)

    /** Inserts the peer, or overwrites every column of the stored row with the same peerID. */
    suspend fun upsert(peer: PeerEntity)

    suspend fun update(peer: PeerEntity)

    suspend fun delete(peer: PeerEntity)

    fun getAllPeers(): SuspendAction

    fun getTrustedPeers(): SuspendAction

    fun getBlockedPeers(): SuspendAction

    fun getActivePeers(): SuspendAction

    suspend fun getPeer(peerID: String): PeerEntity?

    suspend fun getPeerByNickname(nickname: String): PeerEntity?

    suspend fun getPeerByNostrPubkey(pubkey: String): PeerEntity?

    suspend fun updateLastSeen(peerID: String, timestamp: Long, transport: String?)

    suspend fun updateNickname(peerID: String, nickname: String)

    suspend fun updatePublicKey(peerID: String, publicKey: String)

    suspend fun updateNostrPubkey(peerID: String, nostrPubkey: String)

    suspend fun updateNotes(peerID: String, notes: String?)

    suspend fun setBlocked(peerID: String, isBlocked: Boolean)

    suspend fun setTrusted(peerID: String, isTrusted: Boolean)

    /** Deletes untrusted peers last seen before [beforeTimestamp]; returns how many. */
    suspend fun deleteOldPeers(beforeTimestamp: Long): Int

    suspend fun getPeerCount(): Int

    suspend fun getRecentPeerCount(sinceTimestamp: Long): Int

    /** Up to 100 peers whose nickname contains [query], most recently seen first. */
    suspend fun searchPeers(query: String): List<PeerEntity>

    suspend fun deleteAllPeers()

    suspend fun deleteById(peerID: String)
}
