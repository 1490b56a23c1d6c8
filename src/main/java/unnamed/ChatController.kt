package unnamed

import com.torrara.noghteha.model.NoghtehaMessage
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Private chats ("privateChatManager"): which peers are typing, and read receipts for the
 * messages a peer sent once their chat is viewed.
 */
@Singleton
class ChatController @Inject constructor(@JvmField val chatState: ChatStateStore) {
    @JvmField
    val typingPeers: MutableSet<String> = ConcurrentHashMap.newKeySet()

    // Message ids already answered with a read receipt, so each is sent once.
    private val readReceiptsSent: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Sends a read receipt for every message from peerID not yet acknowledged. */
    fun markChatRead(peerID: String, meshService: MeshService) {
        @Suppress("UNCHECKED_CAST")
        val messages = chatState.getMessagesByPeer()[peerID] as? List<NoghtehaMessage> ?: return
        val reader = chatState.getNickname() ?: meshService.getPeerId()
        for (message in messages) {
            if (message.senderPeerID == peerID && readReceiptsSent.add(message.id)) {
                meshService.sendReadReceipt(message.id, peerID, reader)
            }
        }
    }
}
