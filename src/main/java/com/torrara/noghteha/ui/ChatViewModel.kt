package com.torrara.noghteha.ui

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import com.torrara.noghteha.R
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.nostr.NostrEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AppLog
import unnamed.ChannelManager
import unnamed.ChatController
import unnamed.ChatEventHandler
import unnamed.ChatInitializer
import unnamed.ChatService
import unnamed.ChatSessionController
import unnamed.ChatScreenState
import unnamed.ChatSessionCoordinator
import unnamed.ChatStateStore
import unnamed.ChatViewModelAction
import unnamed.debugSettingsObserver
import unnamed.DataManager
import unnamed.DatabaseStatus
import unnamed.DebugPreferenceManager
import unnamed.DefaultInstance
import unnamed.ForwardTarget
import unnamed.GeohashViewModel
import unnamed.LocationChannel
import unnamed.LocationChannelOption
import unnamed.MarkReadCoroutine
import unnamed.MeshService
import unnamed.MeshTarget
import unnamed.MessageProcessor
import unnamed.MessageRepository
import unnamed.MessageRepository2
import unnamed.RoutingTable as MessageRouter
import unnamed.NostrIdentity
import unnamed.NostrQueue as NostrTransport
import unnamed.NotificationController
import unnamed.PanicWiper
import unnamed.PrivateMessagePersister
import unnamed.RssiMonitor
import unnamed.SavedHistoryState
import unnamed.SessionEstablishedListener
import unnamed.ValueSupplier

/**
 * The chat screen's view model: the hub between the composables and the chat managers
 * (ChatStateStore, ChannelManager, ChatController, MessageRepository, MeshService, geohash).
 * Fields that Java callers read directly are @JvmField.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    application: Application,
    @JvmField val chatState: ChatStateStore,
    @JvmField val messageManager: MessageRepository,
    @JvmField val channelManager: ChannelManager,
    @JvmField val privateChatManager: ChatController,
    @JvmField val dataManager: DataManager,
    @JvmField val notificationManager: NotificationController,
    @JvmField val meshService: MeshService,
    @get:JvmName("debugSettings") val debugSettingsManager: DebugPreferenceManager,
    private val geohashViewModel: GeohashViewModel,
    val nostrTransport: NostrTransport,
    val messageRouter: MessageRouter,
    // The mesh delegate (MeshDelegate implementation) that hands mesh events to this chat.
    val appMeshDelegate: ChatSessionController,
    private val panicModeHandler: PanicWiper,
    private val mediaSendingManager: ChatService,
    // Favorites are kept by the peer's Noise key fingerprint (ToggleFavoriteJob).
    private val peerViewModel: com.torrara.noghteha.ui.viewmodel.PeerViewModel,
) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "ChatViewModel"

        // The router whose outbox is flushed when a session is established (see flushOutbox).
        @Volatile
        private var outboxRouter: MessageRouter? = null

        private val mentionPattern = Regex("@([\\p{L}\\p{N}_]+)")

        /** Starting value of the chat screen's sheet/dialog state: nothing shown. */
        @JvmStatic
        fun initialState(): ChatScreenState = DefaultInstance.INSTANCE

        /** Log forms of user text: only lengths are logged, never the text. */
        @JvmStatic
        fun formatMessageText(text: String): String = "[message: ${text.length} chars]"

        @JvmStatic
        fun formatSearchQuery(text: String): String = "[query: ${text.length} chars]"

        @JvmStatic
        fun formatPreviewText(text: String): String = "[preview: ${text.length} chars]"

        /** Whether a channel asks for its password (ChannelManager's prompt flag). */
        @JvmStatic
        fun evaluateStatus(model: ChatViewModel): Boolean = model.chatState.connected.value as Boolean

        /** Whether a geohash (location) channel is selected. */
        @JvmStatic
        fun evaluateOption(model: ChatViewModel): Boolean = model.getSelectedLocationChannel().value is LocationChannelOption

        /** Whether a private chat is open. */
        @JvmStatic
        fun evaluateSetting(model: ChatViewModel): Boolean = model.chatState.getSelectedPeerId() != null

        /** Whether a channel is open. */
        @JvmStatic
        fun evaluateMode(model: ChatViewModel): Boolean = model.chatState.getCurrentChatId() != null

        @JvmStatic
        fun getMesh(model: ChatViewModel): RssiMonitor = model.mesh

        /** The private chat route of a peer ("private_chat/{peerId}"; the nickname query stays unset). */
        @JvmStatic
        fun route(peerId: String): String = "private_chat/" + android.net.Uri.encode(peerId)

        /** Sends queued router messages for peerID, once its Noise session is established. */
        @JvmStatic
        fun flushOutbox(peerID: String) {
            outboxRouter?.flushOutbox(peerID)
        }

        // The statics below return Any (Unit) because Java callers return their result as an Object.

        /** Channel encryption callback: the encrypted bytes go to the channel over the mesh. */
        @JvmStatic
        fun deliverBytes(model: ChatViewModel, channel: String, data: ByteArray): Any {
            model.meshService.sendEncryptedChannelMessage(data, channel)
            return Unit
        }

        /** Forward callback: bytes encrypted for a forward target are sent to it. */
        @JvmStatic
        fun forwardBytes(model: ChatViewModel, targetId: String, data: ByteArray): Any {
            model.meshService.sendData(data, targetId)
            return Unit
        }

        /**
         * Message menu action on a message: "copy", "block", "forward" or "resend"; nickname and
         * peerID name the message's sender.
         */
        @JvmStatic
        fun onMessageAction(model: ChatViewModel, message: NoghtehaMessage, action: String, nickname: String?, peerID: String?): Any {
            when (action) {
                "block" -> if (nickname != null) model.blockSenderOfMessage(message, nickname)
                "resend" -> model.resendPrivateMessage(message)
                "forward" -> model.forwardMessage(message, MeshTarget.INSTANCE, true)
                "dm" -> if (peerID != null) model.startPrivateChat(peerID)
                else -> AppLog.d(TAG, "Unhandled message action: $action")
            }
            return Unit
        }

        /** A geohash event for targetGeohash is handed to the geohash message processor. */
        @JvmStatic
        fun processEvent(processor: MessageProcessor, targetGeohash: String, identity: NostrIdentity, event: NostrEvent): Any {
            processor.route(event, targetGeohash, identity)
            return Unit
        }
    }

    // Session state (Noise session per peer, outbox flush on establishment). The bridge only
    // hands this view model to the coordinator.
    @get:JvmName("sessionMonitor")
    val sessionStateMonitor: ChatSessionCoordinator =
        ChatSessionCoordinator(viewModelScope, chatState, ChatViewModelAction(this, 19), messageRouter)

    fun getSessionStateMonitor(): ChatSessionCoordinator = sessionStateMonitor

    fun getDebugSettingsManager(): DebugPreferenceManager = debugSettingsManager

    fun getGeohashViewModel(): GeohashViewModel = geohashViewModel

    // Mesh callbacks used for session lookups (ChatSessionCoordinator.updatePeerStates).
    private val mesh: RssiMonitor = meshService.peerCallbacks

    var ownSessionEstablishedListener: SessionEstablishedListener? = null
    var debugObserverStarted = false

    private val _showSidebar = MutableStateFlow(false)
    val showSidebar: StateFlow<Boolean> = _showSidebar
    private val _showSettings = MutableStateFlow(false)
    val showSettings: StateFlow<Boolean> = _showSettings
    private val _showAppInfo = MutableStateFlow(false)
    val showAppInfo: StateFlow<Boolean> = _showAppInfo
    private val _channelPasswordError = MutableStateFlow<String?>(null)
    val channelPasswordError: StateFlow<String?> = _channelPasswordError

    // Unsent text per chat id (channel, peer or "" for the public mesh).
    private val drafts = HashMap<String, String>()

    val savedHistoryState: StateFlow<SavedHistoryState> = DatabaseStatus.state

    init {
        outboxRouter = messageRouter
        // Courier states of our sent messages show in the private chats the mesh delegate keeps.
        messageRouter.deliveryListener = unnamed.DeliveryListener(appMeshDelegate.meshDelegateHandler)
        // Failed voice, image and file sends are explained with a toast.
        viewModelScope.launch { mediaSendingManager.failures.collect(ChatEventHandler(this@ChatViewModel, 1)) }
        // The selected private chat: session states and its saved history (updatePagingConversation).
        viewModelScope.launch { chatState.selectedPeerIdFlow.collect(ChatEventHandler(this@ChatViewModel, 0)) }
    }

    // Channel encryption failed: the message was not sent. May run off the main thread.
    private val encryptionFailed = object : ValueSupplier {
        override fun get(): Any {
            val application = getApplication<Application>()
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(application, application.getString(R.string.encryption_failed_not_sent), Toast.LENGTH_LONG).show()
            }
            return Unit
        }

        override fun get2(): Any = get()
    }

    /** The selected location channel: the mesh (Defaults2) or a geohash location. */
    @Suppress("UNCHECKED_CAST")
    fun getSelectedLocationChannel(): StateFlow<LocationChannel> = chatState.pinnedFlow as StateFlow<LocationChannel>

    fun showSidebar() { _showSidebar.value = true }
    fun hideSidebar() { _showSidebar.value = false }
    fun showSettings() { _showSettings.value = true }
    fun hideSettings() { _showSettings.value = false }
    fun showAppInfo() { _showAppInfo.value = true }
    fun hideAppInfo() { _showAppInfo.value = false }

    fun clearChannelPasswordError() {
        _channelPasswordError.value = null
    }

    fun setNickname(nickname: String) {
        chatState.setNickname(nickname)
        dataManager.saveNickname(nickname)
        meshService.announceIdentity()
    }

    fun forceRotatePeerID() {
        meshService.forceRotatePeerID()
    }

    // Private chats

    fun startPrivateChat(peerID: String) {
        chatState.setSelectedPeerId(peerID)
        chatState.currentChatId.value = null
        viewModelScope.launch(Dispatchers.IO, block = MarkReadCoroutine(this, peerID, null) as suspend CoroutineScope.() -> Unit)
    }

    fun endPrivateChat() {
        chatState.setSelectedPeerId(null)
    }

    /** Opens the private chat whose newest unread message is the latest. */
    fun openLatestUnreadPrivateChat() {
        @Suppress("UNCHECKED_CAST")
        val unread = chatState.unreadCounts.value as Map<String, Int>
        @Suppress("UNCHECKED_CAST")
        val byPeer = chatState.getMessagesByPeer() as Map<String, List<NoghtehaMessage>>
        val peerID = unread.filterValues { it > 0 }.keys
            .maxByOrNull { peer -> byPeer[peer]?.lastOrNull()?.timestamp?.time ?: 0L }
            ?: return
        startPrivateChat(peerID)
    }

    fun resendPrivateMessage(message: NoghtehaMessage) {
        val peerID = chatState.getSelectedPeerId() ?: message.senderPeerID ?: return
        val nickname = message.recipientNickname ?: peerID
        meshService.sendPrivateMessage(message.content, peerID, nickname, message.id)
    }

    fun toggleFavorite(peerID: String) {
        peerViewModel.toggleFavorite(peerID)
        logCurrentFavoriteState()
    }

    fun logCurrentFavoriteState() {
        AppLog.d(TAG, "Favorites: ${chatState.getFavoritePeers().size}")
    }

    // Channels

    @JvmOverloads
    fun joinChannel(channel: String, password: String? = null, usePendingKey: Boolean = false): Boolean {
        val result = channelManager.joinChannel(channel, password?.toCharArray(), meshService.getPeerId(), usePendingKey)
        _channelPasswordError.value = when (result) {
            // Refused: the password prompt asks again, with the refusal.
            unnamed.JoinResult.WRONG_PASSWORD -> (if (channel.startsWith("#")) channel else "#$channel").also { channelManager.requestPassword(it) }
            else -> null
        }
        return result == unnamed.JoinResult.JOINED
    }

    fun leaveChannel(channel: String) {
        channelManager.leaveChannel(channel)
        meshService.sendMessage("left $channel", emptyList<String>(), channel)
    }

    fun switchToChannel(channel: String?) {
        channelManager.setCurrentChannel(channel)
    }

    // Composer

    fun saveDraft(chatId: String, text: String) {
        synchronized(drafts) {
            if (text.isEmpty()) drafts.remove(chatId) else drafts[chatId] = text
        }
    }

    fun getDraft(chatId: String): String = synchronized(drafts) { drafts[chatId] ?: "" }

    /** Replaces the "@partial" being typed at the end of text with the chosen mention. */
    fun selectMentionSuggestion(mention: String, text: String): String {
        val at = text.lastIndexOf('@')
        val prefix = if (at >= 0) text.substring(0, at) else text
        return "$prefix@$mention "
    }

    /**
     * Sends text to the open chat. "/block name", "/slap name" and "/hug name" are commands;
     * other text goes to the private peer, geohash, channel or public mesh.
     */
    fun sendMessage(content: String) {
        if (content.isBlank()) return
        if (content.startsWith("/") && processCommand(content.trim())) return
        val mentions = mentionPattern.findAll(content).map { it.groupValues[1] }.toList()
        val peerID = chatState.getSelectedPeerId()
        if (peerID != null) {
            @Suppress("UNCHECKED_CAST")
            val nickname = (meshService.getPeerNicknames() as Map<String, String>)[peerID] ?: peerID
            // Shown in the private chat until the peer's receipts update its delivery status.
            val sent = NoghtehaMessage(sender = chatState.getNickname() ?: meshService.getPeerId(), content = content,
                timestamp = Date(), isPrivate = true, recipientNickname = nickname, senderPeerID = meshService.getPeerId(),
                mentions = mentions.ifEmpty { null }, deliveryStatus = com.torrara.noghteha.model.DeliveryStatus.Sending)
            chatState.upsertPeerMessage(peerID, sent)
            // Saved history (written only while it is on): ours, its chat titled by the peer's nickname.
            viewModelScope.launch(Dispatchers.IO) { PrivateMessagePersister(messageManager, peerID, peerID, sent, true, true, false).run() }
            // Through the router: a peer that is away also gets a courier copy.
            messageRouter.sendPrivate(content, peerID, nickname, sent.id)
            return
        }
        val location = getSelectedLocationChannel().value
        if (location is LocationChannelOption) {
            geohashViewModel.sendGeohashMessage(content, location.channel.geohash, meshService.getPeerId(), chatState.getNickname())
            return
        }
        val channel = chatState.getCurrentChatId()
        val myPeerID = meshService.getPeerId()
        val message = NoghtehaMessage(
            sender = chatState.getNickname() ?: myPeerID,
            content = content,
            timestamp = Date(),
            isRelay = false,
            senderPeerID = myPeerID,
            mentions = mentions.ifEmpty { null },
            channel = channel,
        )
        if (channel != null) {
            if (channelManager.isSecured(channel) && !channelManager.hasChannelKey(channel)) {
                channelManager.requestPassword(channel)
                return
            }
            channelManager.sendMessage(message, channel, myPeerID)
            if (channelManager.hasChannelKey(channel)) {
                channelManager.encryptAndSend(content, mentions, channel, chatState.getNickname(), myPeerID,
                    { bytes: ByteArray -> deliverBytes(this, channel, bytes) },
                    encryptionFailed)
                return
            }
        } else {
            messageManager.addMessage(message)
        }
        meshService.sendMessage(content, mentions, channel)
    }

    private fun processCommand(command: String): Boolean {
        val parts = command.split(' ', limit = 2)
        val arg = parts.getOrNull(1)?.trim()?.removePrefix("@").orEmpty()
        val me = chatState.getNickname() ?: meshService.getPeerId()
        when (parts[0].lowercase()) {
            "/block" -> {
                if (arg.isEmpty()) return true
                val peerID = findPeerByNickname(arg)
                dataManager.addBlockedUser(peerID?.let(::blockKey) ?: arg, arg)
                addLocalNotice("blocked $arg")
            }
            "/slap" -> if (arg.isNotEmpty()) meshService.sendMessage("* $me slaps $arg around a bit with a large trout *", listOf(arg), chatState.getCurrentChatId())
            "/hug" -> if (arg.isNotEmpty()) meshService.sendMessage("* $me gives $arg a warm hug *", listOf(arg), chatState.getCurrentChatId())
            else -> return false
        }
        return true
    }

    private fun findPeerByNickname(nickname: String): String? {
        @Suppress("UNCHECKED_CAST")
        val nicknames = meshService.getPeerNicknames() as Map<String, String>
        return nicknames.entries.firstOrNull { it.value == nickname }?.key
    }

    private fun addLocalNotice(text: String) {
        messageManager.addMessage(
            NoghtehaMessage(sender = "system", content = text, timestamp = Date(), isRelay = false, isLocalNotice = true)
        )
    }

    // Blocks are kept by the fingerprint the peer ID is known under (its announced Noise key;
    // MeshDelegate.isFingerprintBlocked), so a rotated peer ID stays blocked; a peer whose key is
    // not known yet is blocked by its peer ID.
    private fun blockKey(peerID: String): String = meshService.getPeerManager().keyCodec.resolveName(peerID) ?: peerID

    fun blockSenderOfMessage(message: NoghtehaMessage, nickname: String) {
        dataManager.addBlockedUser(message.senderPeerID?.let(::blockKey) ?: nickname, nickname)
        addLocalNotice("blocked $nickname")
    }

    fun blockUserInGeohash(nickname: String, senderPeerID: String?) {
        geohashViewModel.blockUserInGeohash(nickname, senderPeerID)
    }

    /** Starts a direct message with the geohash channel's participant pubkeyHex and opens its private chat. */
    fun startGeohashDM(pubkeyHex: String) {
        startPrivateChat(geohashViewModel.startGeohashDM(pubkeyHex))
    }

    fun endGeohashSampling() {
        geohashViewModel.endGeohashSampling()
    }

    /**
     * Forwards message to target (the forward sheet's action, ChatLambda kind 0); includeSender is
     * the sheet's "include original sender" switch. A peer gets it as a forwarded private message
     * naming the sender when included; the mesh and channels get it through MeshService's forwarded
     * broadcast (ForwardMessageCoroutine).
     */
    fun forwardMessage(message: NoghtehaMessage, target: ForwardTarget, includeSender: Boolean) {
        val forwarded = message.copy(
            id = java.util.UUID.randomUUID().toString().uppercase(),
            isForwarded = true,
            forwardedFrom = if (includeSender) message.sender else null,
        )
        when (target) {
            is ForwardTarget.Peer -> {
                @Suppress("UNCHECKED_CAST")
                val nickname = (meshService.getPeerNicknames() as Map<String, String>)[target.peerID] ?: target.peerID
                meshService.messageSender.sendPrivateForwardedMessage(forwarded, target.peerID, nickname)
            }
            is ForwardTarget.Channel -> MeshService.sendForwardedMessage(meshService, forwarded.copy(channel = target.channel))
            else -> MeshService.sendForwardedMessage(meshService, forwarded.copy(channel = null))
        }
    }

    // Notes (voice, image, file) to a peer or, with no peer, to the open chat.

    fun sendVoiceNote(toPeerId: String?, channel: String?, path: String) {
        mediaSendingManager.sendVoiceNote(toPeerId, channel, path)
    }

    fun sendImageNote(toPeerId: String?, channel: String?, path: String) {
        mediaSendingManager.sendImageNote(toPeerId, channel, path)
    }

    fun sendFileNote(toPeerId: String?, channel: String?, path: String) {
        mediaSendingManager.sendFileNote(toPeerId, channel, path)
    }

    /** The file card's cancel button: stops sending the note and removes it from the chat. */
    fun cancelMediaSend(messageId: String) {
        mediaSendingManager.cancelMediaSend(messageId)
    }

    // Saved history (database)

    fun dismissDroppedWritesNotice() {
        val state = DatabaseStatus.state
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, SavedHistoryState(current.openGeneration, 0L, current.unavailable))) break
        }
    }

    fun retrySavedHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            val flushed = MessageRepository2.getInstance(getApplication()).flushDeferredWrites()
            AppLog.d(TAG, "Saved history retry wrote $flushed buffered messages")
        }
    }

    /**
     * The selected private chat is read, and its saved history (message history on) is put before
     * what the chat holds: the newest page of the conversation's paged query (MessageDao).
     */
    fun updatePagingConversation() {
        val peerID = chatState.getSelectedPeerId() ?: return
        messageManager.markChatRead(peerID)
        viewModelScope.launch(Dispatchers.IO) {
            val database = messageManager.databaseHelper.getDatabase() ?: return@launch
            // As many as a chat holds (ChatStateStore.limitMessages); the query gives the newest first.
            val page = database.messageDao().getMessagesPaged(peerID).load(PagingSource.LoadParams.Refresh(null, 500, false))
            val saved = (page as? PagingSource.LoadResult.Page)?.data ?: return@launch
            messageManager.restorePrivateChat(peerID, saved.asReversed().map { it.toNoghtehaMessage() })
        }
    }

    fun startDebugMessageObserver() {
        viewModelScope.launch(block = debugSettingsObserver(this))
    }

    /** Wipes everything (panic); the returned job completes when the wipe is done. */
    fun panicClearAllData(): Job = viewModelScope.launch(Dispatchers.IO) {
        panicModeHandler.panic()
    }

    // Last in the class, so every property above is set before the start-up runs: the mesh
    // delegate starts, persisted data loads, and the session, debug and geohash jobs begin.
    init {
        // Mesh events (received messages, receipts, peer lists) come to this chat's delegate.
        meshService.setDelegate(appMeshDelegate)
        viewModelScope.launch { ChatInitializer(this@ChatViewModel).initialize() }
    }
}
