package unnamed

import android.content.Context
import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.DeliveryStatusRanking
import com.torrara.noghteha.model.NoghtehaMessage
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.flow.update

/**
 * The app's mesh delegate handler: ChatSessionController hands it the mesh events once startup has
 * finished. Received messages go into the chat state and the message repository, receipts set the
 * delivery status of the sent message, peer lists and rotated peer IDs update the chat state, and
 * channel questions are answered from the channel manager's keys.
 */
class MessageHeader(
    @JvmField val context: Context,
    @JvmField val chatState: ChatStateStore,
    @JvmField val repository: MessageRepository,
    @JvmField val channelManager: ChannelManager,
    @JvmField val privateChats: ChatController,
    @JvmField val dataManager: DataManager,
    /** The mesh service: our own peer ID and the peers it knows. */
    @JvmField val registry: MeshService,
    @JvmField val favoritesStore: DelayOwner,
) {
    /**
     * Private messages go to the sender's chat (counted unread while it is not open), channel
     * messages to their channel, the rest to the public chat.
     */
    fun didReceiveMessage(message: NoghtehaMessage) {
        val channel = message.channel
        if (message.isPrivate) {
            val peerID = message.senderPeerID ?: return
            chatState.upsertPeerMessage(peerID, message)
            if (chatState.getSelectedPeerId() != peerID) {
                chatState.unreadCounts.update { counts ->
                    @Suppress("UNCHECKED_CAST")
                    val unread = counts as Map<String, Int>
                    unread + (peerID to (unread[peerID] ?: 0) + 1)
                }
            }
        } else if (channel != null) {
            repository.saveChannelMessage(channel, message)
        } else {
            repository.addMessage(message)
        }
    }

    /** Posts a local notice into the channel that the peer has left it. */
    fun didReceiveChannelLeave(channel: String, fromPeer: String) {
        val nickname = registry.getPeerManager().getPeerNickname(fromPeer) ?: fromPeer.take(8)
        repository.saveChannelMessage(
            channel,
            NoghtehaMessage(sender = "system", content = "$nickname left $channel", timestamp = Date(),
                channel = channel, isLocalNotice = true),
        )
    }

    fun didReceiveDeliveryAck(messageID: String, recipientPeerID: String) {
        updateStatus(messageID, DeliveryStatus.Delivered(nicknameOf(recipientPeerID), Date()))
    }

    fun didReceiveReadReceipt(messageID: String, recipientPeerID: String) {
        updateStatus(messageID, DeliveryStatus.Read(nicknameOf(recipientPeerID), Date()))
    }

    /** Moves the private chat (and the selection) kept under the old peer ID to the new one. */
    fun didRotatePeerID(oldPeerID: String, newPeerID: String) {
        val byPeer = chatState.getMessagesByPeer()
        val old = byPeer[oldPeerID] as List<*>?
        if (old != null) {
            val merged = LinkedHashMap<Any?, Any?>(byPeer)
            merged.remove(oldPeerID)
            val current = merged[newPeerID] as List<*>? ?: emptyList<Any?>()
            merged[newPeerID] = old + current
            chatState.setMessagesByPeer(merged)
        }
        if (chatState.getSelectedPeerId() == oldPeerID) {
            chatState.setSelectedPeerId(newPeerID)
        }
    }

    fun didUpdatePeerList(list: List<*>) {
        chatState.peerList.value = list
    }

    /**
     * A channel payload is the 12-byte GCM IV followed by the ciphertext (ChannelManager.encryptAndSend);
     * null without the key (the payload is then cached for checking a later password) or if it does not decrypt.
     */
    fun decryptChannelBytes(encryptedContent: ByteArray, channel: String): ByteArray? {
        if (encryptedContent.size <= 12) return null
        val channelKey = channelManager.channelKeys[channel] as ChannelKey?
        if (channelKey == null) {
            // Kept so that a password given later can be checked against it.
            channelManager.primaryPeerStore.add(channel, encryptedContent)
            return null
        }
        return try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, channelKey.key, GCMParameterSpec(128, encryptedContent, 0, 12))
            cipher.doFinal(encryptedContent, 12, encryptedContent.size - 12)
        } catch (e: Exception) {
            null
        }
    }

    fun hasChannelKey(channel: String): Boolean = channelManager.hasChannelKey(channel)

    /** Favorites are kept by the peer's Noise key. */
    fun isFavorite(peerID: String): Boolean {
        val noiseKey = registry.getPeerManager().getPeer(peerID)?.noisePublicKey ?: return false
        return favoritesStore.getFavoriteStatus(noiseKey)?.favorite ?: false
    }

    /** The stored favorite relationship with the peer behind this peer ID, found by its Noise key. */
    fun favoriteForPeer(peerID: String): PeerPacket? {
        val noiseKey = registry.getPeerManager().getPeer(peerID)?.noisePublicKey ?: return null
        return favoritesStore.getFavoriteStatus(noiseKey)
    }

    fun isFingerprintBlocked(fingerprint: String): Boolean? = dataManager.isBlocked(fingerprint)

    private fun nicknameOf(peerID: String): String =
        registry.getPeerManager().getPeerNickname(peerID) ?: peerID.take(8)

    /** Sets the status of our sent message with this id in whichever private chat holds it. */
    fun updateStatus(messageID: String, status: DeliveryStatus) {
        val byPeer = chatState.getMessagesByPeer()
        for ((peerID, messages) in byPeer) {
            val list = messages as List<*>? ?: continue
            val index = list.indexOfFirst { (it as NoghtehaMessage).id == messageID }
            if (index < 0) continue
            // A later but weaker status (a courier's note after the receipt) leaves it as it is.
            if (!DeliveryStatusRanking.shouldApply((list[index] as NoghtehaMessage).deliveryStatus, status)) return
            val updated = ArrayList<Any?>(list)
            updated[index] = (list[index] as NoghtehaMessage).copy(deliveryStatus = status)
            val map = LinkedHashMap<Any?, Any?>(byPeer)
            map[peerID] = updated
            chatState.setMessagesByPeer(map)
            return
        }
    }

    companion object {
        /** A message is marked read only if it is in the peer's chat and was sent by the peer, not by us. */
        @JvmStatic
        fun shouldMarkRead(owner: MessageHeader, peerID: String, messageID: String): Boolean {
            val list = owner.chatState.getMessagesByPeer()[peerID] as List<*>? ?: return false
            val message = list.firstOrNull { (it as NoghtehaMessage).id == messageID } as NoghtehaMessage? ?: return false
            return message.senderPeerID == peerID
        }
    }
}

/** Whether a private chat with the peer holds any message. */
suspend fun ChatController.hasPrivateChatWith(peerID: String): Boolean =
    (chatState.getMessagesByPeer()[peerID] as List<*>?)?.isNotEmpty() == true

/** Whether the private chat with the sender already holds the message. */
suspend fun ChatController.hasPrivateMessageFrom(senderPeerID: String, messageID: String): Boolean =
    (chatState.getMessagesByPeer()[senderPeerID] as List<*>?)?.any { (it as NoghtehaMessage).id == messageID } == true
