package unnamed

import com.torrara.noghteha.model.NoghtehaMessage
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The in-memory messages of the chat, kept in ChatStateStore: the public mesh timeline
 * (recentMessages), channel messages (messageSnapshot) with their unread counts (peerNames), and
 * private chats (messagesByPeer) with theirs (unreadCounts). Saved history goes through
 * databaseHelper.
 */
@Singleton
class MessageRepository @Inject constructor(
    @JvmField val state: ChatStateStore,
    @get:JvmName("databaseHelperValue") val databaseHelper: MessageRepository2,
) {
    fun getDatabaseHelper(): MessageRepository2 = databaseHelper

    /** Appends a public mesh message, skipping one whose id is already there. */
    fun addMessage(message: NoghtehaMessage) {
        while (true) {
            val current = state.recentMessages.value
            @Suppress("UNCHECKED_CAST")
            val list = current as List<NoghtehaMessage>
            if (list.any { it.id == message.id }) return
            if (state.recentMessages.compareAndSet(current, state.limitMessages(list + message))) return
        }
    }

    /**
     * Appends a message to its channel. A channel other than the open one counts it as unread.
     */
    fun saveChannelMessage(channel: String, message: NoghtehaMessage) {
        @Suppress("UNCHECKED_CAST")
        val snapshot = state.getMessageSnapshot() as Map<String, List<NoghtehaMessage>>
        val list = snapshot[channel].orEmpty()
        if (list.any { it.id == message.id }) return
        state.setMessageSnapshot(snapshot + (channel to list + message))
        if (state.getCurrentChatId() != channel) {
            @Suppress("UNCHECKED_CAST")
            val unread = state.peerNames.value as Map<String, Int>
            state.setPeerNames(unread + (channel to (unread[channel] ?: 0) + 1))
        }
    }

    /** Clears the channel's unread count (the channel was opened). */
    fun removeChannel(channel: String) {
        @Suppress("UNCHECKED_CAST")
        val unread = state.peerNames.value as Map<String, Int>
        if (unread.containsKey(channel)) state.setPeerNames(unread - channel)
    }

    /** Clears the private chat's unread count (the chat was viewed). */
    fun markChatRead(peerID: String) {
        while (true) {
            val current = state.unreadCounts.value
            @Suppress("UNCHECKED_CAST")
            val unread = current as Map<String, Int>
            if (!unread.containsKey(peerID)) return
            if (state.unreadCounts.compareAndSet(current, unread - peerID)) return
        }
    }

    companion object {
        /**
         * Links the in-memory private chat kept under [recipient] to [peerId], where its history
         * is saved: messages held under recipient move to peerId's chat (older first), its unread
         * count is added to peerId's, and a selection of recipient follows. Nothing is done when
         * both are the same or recipient holds no chat.
         */
        @JvmStatic
        fun syncChannelLinks(repository: MessageRepository, recipient: String, peerId: String) {
            if (recipient == peerId) return
            val state = repository.state
            @Suppress("UNCHECKED_CAST")
            val byPeer = state.getMessagesByPeer() as Map<String, List<NoghtehaMessage>>
            val linked = byPeer[recipient] ?: return
            val current = byPeer[peerId].orEmpty()
            val ids = current.mapTo(HashSet()) { it.id }
            state.setMessagesByPeer(byPeer - recipient + (peerId to linked.filter { it.id !in ids } + current))
            while (true) {
                val counts = state.unreadCounts.value
                @Suppress("UNCHECKED_CAST")
                val unread = counts as Map<String, Int>
                val moved = unread[recipient] ?: break
                val merged = unread - recipient + (peerId to (unread[peerId] ?: 0) + moved)
                if (state.unreadCounts.compareAndSet(counts, merged)) break
            }
            if (state.getSelectedPeerId() == recipient) state.setSelectedPeerId(peerId)
        }
    }

    /**
     * Puts the saved [history] of the private chat with [peerID] (oldest first) before the
     * messages the chat holds; a message it already holds stays as it is.
     */
    fun restorePrivateChat(peerID: String, history: List<NoghtehaMessage>) {
        while (true) {
            val current = state.messagesByPeer.value
            @Suppress("UNCHECKED_CAST")
            val byPeer = current as Map<String, List<NoghtehaMessage>>
            val held = byPeer[peerID].orEmpty()
            val ids = held.mapTo(HashSet()) { it.id }
            val missing = history.filter { it.id !in ids }
            if (missing.isEmpty()) return
            if (state.messagesByPeer.compareAndSet(current, byPeer + (peerID to state.limitMessages(missing + held)))) return
        }
    }

    /** Empties every message list and unread count (panic wipe). */
    fun clearAll() {
        state.resetPeers()
        state.setMessageSnapshot(emptyMap<String, List<NoghtehaMessage>>())
        state.setMessagesByPeer(emptyMap<String, List<NoghtehaMessage>>())
        state.setPeerNames(emptyMap<String, Int>())
        state.unreadCounts.value = emptyMap<String, Int>()
    }
}
