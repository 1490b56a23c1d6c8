/*
 * Backs the channel chat screens by exposing channel state as StateFlows read from ChatStateStore
 * and forwarding user actions to ChannelManager, MessageRepository and MeshService. UI-only values
 * (draft text, selected channel, pending join) live in SavedStateHandle, so they survive process
 * death. Sending builds a NoghtehaMessage for the current chat and records it through
 * ChannelManager. It then transmits the content either encrypted, via
 * ChannelManager.encryptAndSend and MeshService, or as plain text. Joining runs on Dispatchers.IO
 * and reports a boolean through joinChannelResult, which the caller resets with
 * clearJoinChannelResult.
 */
package com.torrara.noghteha.ui.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torrara.noghteha.R
import com.torrara.noghteha.model.NoghtehaMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.ChannelManager
import unnamed.ChatStateStore
import unnamed.DataManager
import unnamed.JoinResult
import unnamed.MeshService
import unnamed.MessageRepository
import unnamed.ValueSupplier

@HiltViewModel
class ChannelViewModel @Inject constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val chatState: ChatStateStore,
    val channelManager: ChannelManager,
    private val dataManager: DataManager,
    private val messageManager: MessageRepository,
    private val meshService: MeshService
) : AndroidViewModel(application) {

    companion object {
        private const val KEY_CHANNEL_DRAFT_MESSAGE = "channel_draft_message"
        private const val KEY_CURRENT_CHANNEL = "current_channel"
        private const val KEY_PENDING_JOIN_CHANNEL = "pending_join_channel"
        // Also called from Java (SwitchingCallback kind 1), so static and not private.
        @JvmStatic
        fun sendEncryptedChannelMessage(model: ChannelViewModel, channel: String, encryptedData: ByteArray) {
            model.meshService.sendEncryptedChannelMessage(encryptedData, channel)
        }

        // Also called from Java (ViewModelInitTask kind 0).
        @JvmStatic
        fun showEncryptionFailedToast(application: Application) {
            Toast.makeText(application, application.getString(R.string.encryption_failed_not_sent), Toast.LENGTH_LONG).show()
        }

        /**
         * Posting to the main looper lets this be called from any thread, since the Toast has to
         * be shown from the main thread.
         */
        private fun postEncryptionFailedToast(model: ChannelViewModel) {
            val application = model.getApplication<Application>()
            Handler(Looper.getMainLooper()).post { showEncryptionFailedToast(application) }
        }
    }

    /**
     * Last channel given to saveCurrentChannel or switchToChannel; restoreChannelSelection reads
     * it after recreation.
     */
    private val _savedCurrentChannel = savedStateHandle.getStateFlow<String?>(KEY_CURRENT_CHANNEL, null)
    private val _channelDraftMessage = savedStateHandle.getStateFlow(KEY_CHANNEL_DRAFT_MESSAGE, "")
    val channelDraftMessage: StateFlow<String> = _channelDraftMessage
    private val _pendingJoinChannel = savedStateHandle.getStateFlow<String?>(KEY_PENDING_JOIN_CHANNEL, null)
    val pendingJoinChannel: StateFlow<String?> = _pendingJoinChannel
    /**
     * Each public flow here is the ChatStateStore flow named on the right, cast to the element
     * types the UI reads it as.
     */
    val joinedChannels: StateFlow<Set<String>> = chatState.blockedPeersFlow as StateFlow<Set<String>>
    val currentChannel: StateFlow<String?> = chatState.currentChatIdFlow as StateFlow<String?>
    val unreadChannelMessages: StateFlow<Map<String, Int>> = chatState.peerNamesFlow as StateFlow<Map<String, Int>>
    val passwordProtectedChannels: StateFlow<Set<String>> = chatState.activePeersFlow as StateFlow<Set<String>>
    val showPasswordPrompt: StateFlow<Boolean> = chatState.connectedFlow as StateFlow<Boolean>
    val passwordPromptChannel: StateFlow<String?> = chatState.draftTextFlow as StateFlow<String?>
    val hasUnreadChannels: StateFlow<Map<String, Int>> = chatState.peerNamesIn(viewModelScope) as StateFlow<Map<String, Int>>
    /**
     * A StateFlow does not re-emit an equal value, so clearJoinChannelResult resets this to false
     * and a second successful join shows up as a new true.
     */
    val _joinChannelResult = MutableStateFlow(false)
    val joinChannelResult: StateFlow<Boolean> = _joinChannelResult
    val channelMessages: StateFlow<Map<String, List<NoghtehaMessage>>> = chatState.messageSnapshotFlow as StateFlow<Map<String, List<NoghtehaMessage>>>
    fun addChannelMessage(channel: String, message: NoghtehaMessage) {
        channelManager.sendMessage(message, channel, message.senderPeerID)
    }

    fun cleanupDisconnectedMembers(connectedPeers: List<String>) {
        channelManager.retainConnectedPeers(meshService.getStaticPeerId(), connectedPeers)
    }

    fun clearChannelDraftMessage() {
        savedStateHandle.set(KEY_CHANNEL_DRAFT_MESSAGE, "")
    }

    /**
     * Works on a copy of the snapshot: only this channel's list is replaced with an empty one,
     * other channels are untouched, and a channel not yet present gains an empty entry.
     */
    fun clearChannelMessages(channel: String) {
        val state = messageManager.state
        val messagesMap = state.getMessageSnapshot().toMutableMap()
        messagesMap[channel] = emptyList<NoghtehaMessage>()
        state.setMessageSnapshot(messagesMap)
    }

    fun clearJoinChannelResult() {
        _joinChannelResult.value = false
    }

    fun clearUnreadCount(channel: String) {
        messageManager.removeChannel(channel)
    }

    /**
     * Recomputed on every read by copying the state's set and sorting it, so {"#b", "#a"} gives
     * ["#a", "#b"].
     */
    val joinedChannelsList: List<String>
        get() = (channelManager.state.getBlockedPeers() as Set<String>).toList().sorted()
    fun getMessagesForChannel(channel: String): List<NoghtehaMessage> {
        return (chatState.getMessageSnapshot() as Map<String, List<NoghtehaMessage>>)[channel] ?: emptyList()
    }

    /**
     * Falls back to 0 when the channel has no entry or its value is not an Int.
     */
    fun getUnreadCount(channel: String): Int = (chatState.peerNames.value as Map<*, *>)[channel] as? Int ?: 0
    fun hasChannelKey(channel: String): Boolean {
        return channelManager.hasChannelKey(channel)
    }

    fun hidePasswordPrompt() {
        val state = channelManager.state
        state.setConnected(false)
        state.setDraftText(null)
    }

    /**
     * False when no creator is recorded, since the missing entry is null and never equals a peer
     * ID.
     */
    fun isChannelCreator(channel: String, peerID: String): Boolean {
        val channelCreators = channelManager.dataManager.channelCreators
        return channelCreators[channel] == peerID
    }

    fun isChannelPasswordProtected(channel: String): Boolean {
        return channelManager.isSecured(channel)
    }

    /**
     * The password is passed on as a CharArray; only JoinResult.JOINED counts as success, and any
     * other result sets joinChannelResult to false.
     */
    fun joinChannel(channel: String, password: String? = null, myPeerID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val success = channelManager.joinChannel(channel, password?.toCharArray(), myPeerID, false) == JoinResult.JOINED
            _joinChannelResult.value = success
        }
    }

    fun leaveChannel(channel: String) {
        channelManager.leaveChannel(channel)
    }

    fun removeChannelMember(channel: String, peerID: String) {
        // Removes only when the stored members are a MutableSet; if the channel has no entry or
        // holds another collection type, nothing changes.
        val mutableSet = channelManager.dataManager.channelMembers[channel] as? MutableSet<String>
        mutableSet?.remove(peerID)
    }

    /**
     * Reapplies the saved channel only when it differs from the current chat and is still in the
     * store's blocked-peers set, the same set joinedChannels reads; otherwise the selection stays
     * as it is.
     */
    fun restoreChannelSelection() {
        val channel = _savedCurrentChannel.value
        if (channel != null && chatState.getCurrentChatId() != channel) {
            if (chatState.getBlockedPeers().contains(channel)) {
                channelManager.setCurrentChannel(channel)
            }
        }
    }

    fun saveChannelDraftMessage(draft: String) {
        savedStateHandle.set(KEY_CHANNEL_DRAFT_MESSAGE, draft)
    }

    fun saveCurrentChannel(channel: String?) {
        savedStateHandle.set(KEY_CURRENT_CHANNEL, channel)
    }

    fun savePendingJoinChannel(channel: String?) {
        savedStateHandle.set(KEY_PENDING_JOIN_CHANNEL, channel)
    }

    fun sendChannelMessage(content: String, mentions: List<String> = emptyList()) {
        // With no current chat, nothing is built or sent.
        val currentChatId = chatState.getCurrentChatId() ?: return
        val noghtehaMessage = NoghtehaMessage(
            timestamp = Date(),
            isRelay = false,
            sender = chatState.getNickname() ?: meshService.getStaticPeerId(),
            senderPeerID = meshService.getStaticPeerId(),
            channel = currentChatId,
            content = content,
            mentions = mentions.ifEmpty { null }
        )

        // A secured channel without a key stops here: the password is requested and the message is
        // neither recorded nor sent.
        if (channelManager.isSecured(currentChatId)) {
            if (!channelManager.hasChannelKey(currentChatId)) {
                channelManager.requestPassword(currentChatId)
                return
            } else {
                channelManager.sendMessage(noghtehaMessage, currentChatId, meshService.getStaticPeerId())
            }
        } else {
            channelManager.sendMessage(noghtehaMessage, currentChatId, meshService.getStaticPeerId())
        }

        // With a key, the content is encrypted and the bytes go out through
        // sendEncryptedChannelMessage, and a failure only posts the toast. Without a key, the
        // plain content goes to meshService.
        if (channelManager.hasChannelKey(currentChatId)) {
            channelManager.encryptAndSend(
                plaintext = content,
                mentions = mentions,
                channel = currentChatId,
                nickname = chatState.getNickname(),
                senderPeerID = meshService.getStaticPeerId(),
                onEncrypted = { encryptedData -> sendEncryptedChannelMessage(this, currentChatId, encryptedData) },
                onFailed = { postEncryptionFailedToast(this) }
            )
        } else {
            meshService.sendMessage(content, mentions, currentChatId)
        }
    }

    fun setChannelPassword(channel: String, password: CharArray) {
        channelManager.deriveAndStoreKey(channel, password)
    }

    fun switchToChannel(channel: String?) {
        // Updates ChannelManager and the saved key together, so restoreChannelSelection can
        // reapply this channel after recreation.
        channelManager.setCurrentChannel(channel)
        savedStateHandle.set(KEY_CURRENT_CHANNEL, channel)
    }
}

/**
 * ChannelManager.encryptAndSend as sendChannelMessage calls it: named arguments and plain lambdas
 * (the Java member takes a Function1 and a ValueSupplier).
 */
private fun ChannelManager.encryptAndSend(
    plaintext: String,
    mentions: List<String>,
    channel: String,
    nickname: String?,
    senderPeerID: String,
    onEncrypted: (ByteArray) -> Unit,
    onFailed: () -> Unit
) {
    // onFailed is wrapped in a ValueSupplier whose get runs it and returns Unit.
    encryptAndSend(plaintext, mentions, channel, nickname, senderPeerID, onEncrypted, object : ValueSupplier {
        override fun get(): Any {
            onFailed()
            return Unit
        }
    })
}
