package unnamed

import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.ReservedNicknames
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow as OverflowPolicy
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.HashCombiner as Strings

/**
 * Bridges the mesh layer and the chat state.
 *
 * Incoming messages are buffered until startup has finished and are then handed to
 * [meshDelegateHandler]; everything else is forwarded to it directly.
 */
class ChatSessionController(
    val context: Context,
    val chatState: ChatStateStore,
    val meshDelegateHandler: MessageHeader,
    val channelManager: ChannelManager,
    val dataManager: DataManager,
    val mediaSendingManager: MediaSendingManager,
    val transferProgressManager: FragmentStats,
    val messageRepository: MessageRepository,
    val notificationManager: NotificationController,
    val scope: CoroutineScope
) : MeshDelegate {
    // Guards the pending-message buffer, the startup flag and the dropped-message counter.
    val lock = Any()
    /**
     * Holds messages received before startup finished; capped at 200 in didReceiveMessage, with
     * the oldest dropped first.
     */
    val pendingMessages = ArrayDeque<NoghtehaMessage>()
    /**
     * Set to true only inside the startup drain loop, under the lock, once the buffer is seen
     * empty. After that, messages are dispatched directly.
     */
    var startupFinished = false
    var droppedMessageCount = 0
    /**
     * Ensures the launches and the receiver registration in startBackgroundJobs happen at most
     * once, even with concurrent callers.
     */
    val started = AtomicBoolean(false)
    /**
     * Completed after the storage attempt but before the drain. getNickname and
     * isFingerprintBlocked check it to tell startup from steady state.
     */
    val startupJob = CompletionSignals.create()

    /**
     * Lets only the first caller of getNickname that is off the main thread block for the
     * persisted nickname.
     */
    val unlockFlag = AtomicBoolean(false)

    /**
     * Up to 16 peer lists are buffered, and the oldest are dropped when full, so a slow collector
     * gets recent lists.
     */
    val sessionFlow = FlowFactory.create(0, 16, OverflowPolicy.DROP_OLDEST)

    val peerUpdates = sessionFlow.asSharedFlow()

    val unlockReceiver = UnlockReceiver(0, this)

    /**
     * Waits up to ten seconds for storage, loads the persisted state (or schedules a retry),
     * marks startup as complete and replays messages that arrived before that.
     */
    suspend fun startup() {
        // Null on timeout or on failure. Either way startup continues and loading moves to a
        // background retry.
        val storageReady = try {
            Timeouts.withTimeoutOrNull(10000L, StorageWaitTask(this, null))
        } catch (e: Exception) {
            Logger.log(
                prefix = "Waiting for storage failed: ",
                value = e.message,
                tag = "msg"
            )
            null
        }
        if (storageReady != null) {
            loadPersistedState()
        } else {
            Launcher.launch(scope, BackgroundDispatcher.INSTANCE, null, RetryStorage(this, null), 2)
        }
        // Marks startup complete even when storage was not ready.
        startupJob.complete(Unit)

        // Replays messages that arrived before startup finished.
        while (true) {
            // Messages arriving while a batch is handed over are buffered again, because
            // startupFinished stays false until the buffer is empty under the lock. This keeps
            // early messages ahead of any direct dispatch.
            val drained = synchronized(lock) {
                if (pendingMessages.isEmpty()) {
                    startupFinished = true
                    val dropped = droppedMessageCount
                    if (dropped > 0) {
                        Logger.log(
                            prefix = "Dropped $dropped messages that arrived before startup finished",
                            value = "",
                            tag = "msg"
                        )
                    }
                    null
                } else {
                    // Copies and clears under the lock so the handler runs without holding it.
                    val messages = CollectionUtils.toList(pendingMessages)
                    pendingMessages.clear()
                    messages
                }
            } ?: break
            for (message in drained) {
                // A failing message is logged and does not stop the rest of the batch.
                try {
                    handOver(message)
                } catch (e: Exception) {
                    Logger.log(
                        prefix = "Failed to hand over an early message: ",
                        value = e.message,
                        tag = "msg"
                    )
                }
            }
        }
    }

    /**
     * Hydrates the chat state from the persisted stores, generating and storing a nickname if none exists.
     */
    fun loadPersistedState() {
        // If the nickname cannot be read, nothing else is loaded.
        val nickname = try {
            chatState.getNickname()
        } catch (e: Exception) {
            Logger.log(
                prefix = "Failed to load persisted chat state: ",
                value = e.message,
                tag = "msg"
            )
            return
        }
        try {
            if (nickname == null) {
                var storedNickname = dataManager.prefs().getString("nickname", null)
                if (storedNickname == null) {
                    // The generated nickname is persisted only when dataManager is ready;
                    // otherwise it lives only in chat state.
                    storedNickname = Strings.concat(IdentityManagerEncryptedSharedPreferencesFallback.source.nextValue(), "noghteh")
                    if (dataManager.ready.isCompleted()) {
                        dataManager.saveNickname(storedNickname)
                    }
                }
                chatState.setNickname(storedNickname)
            }

            val persistedChannels = channelManager.dataManager.currentSets()
            val channels = persistedChannels.first
            val retentionVerifiers = persistedChannels.second
            chatState.blockedPeers.update(null, channels)
            chatState.activePeers.update(null, retentionVerifiers)
            for (channel in channels) {
                // Gives each joined channel an empty list if it has none, leaving existing lists
                // untouched. The map is copied and replaced, not edited in place.
                if (!chatState.getMessageSnapshot().containsKey(channel)) {
                    chatState.setMessageSnapshot(
                        MapUtils.toMutableMap(chatState.getMessageSnapshot())
                            .apply {
                                put(channel, emptyList<NoghtehaMessage>())
                            })
                }
            }

            // Loads the mapping before it is snapshotted into chat state.
            dataManager.loadNameToFingerprint()
            chatState.setNicknameToFingerprint(CollectionUtils.snapshot(dataManager.nicknameToFingerprint))
            dataManager.loadFingerprintToNickname()
            dataManager.loadFavorites()
        } catch (e: Exception) {
            Logger.log(
                prefix = "Failed to load persisted chat state: ",
                value = e.message,
                tag = "msg"
            )
        }
    }

    /** Starts the controller (ChatInitializer): the background startup jobs, only once. */
    fun start() = startBackgroundJobs()

    /** Starts the background startup jobs and registers the unlock receiver, only once. */
    fun startBackgroundJobs() {
        if (!started.compareAndSet(false, true)) return

        Launcher.launch(
            this@ChatSessionController.scope,
            BackgroundDispatcher.INSTANCE,
            null,
            StartupTask(this, null),
            2,
        )
        Launcher.launch(
            this@ChatSessionController.scope,
            null,
            null,
            FlushTask(this, null),
            3,
        )
        Launcher.launch(
            this@ChatSessionController.scope,
            null,
            null,
            PollTask(this, null),
            3,
        )
        try {
            // A registration failure is logged; the jobs already launched keep running.
            Receivers.register(
                context,
                unlockReceiver,
                IntentFilter("android.intent.action.USER_PRESENT"),
            )
        } catch (e: Exception) {
            Logger.log(
                prefix = "Could not register unlock receiver: ",
                value = e.message,
                tag = "msg"
            )
        }
    }

    /** Delegates channel decryption to the mesh delegate handler. */
    override fun decryptChannelBytes(
        encryptedContent: ByteArray,
        channel: String
    ): ByteArray? = meshDelegateHandler.decryptChannelBytes(encryptedContent, channel)

    /** Forwards channel-leave events to the mesh delegate handler. */
    override fun didReceiveChannelLeave(channel: String, fromPeer: String) =
        meshDelegateHandler.didReceiveChannelLeave(channel, fromPeer)

    /** Forwards delivery acknowledgements to the mesh delegate handler. */
    override fun didReceiveDeliveryAck(messageID: String, recipientPeerID: String) =
        meshDelegateHandler.didReceiveDeliveryAck(messageID, recipientPeerID)

    /**
     * Sanitizes reserved sender nicknames, then forwards the message, or buffers it (at most 200)
     * and starts the background jobs while startup has not finished.
     */
    override fun didReceiveMessage(message: NoghtehaMessage) {
        // Local notices keep their sender; only other messages with a reserved sender are
        // rewritten.
        val safeMessage = if (!message.isLocalNotice && ReservedNicknames.isReserved(message.sender)) {
            message.copy(sender = ReservedNicknames.sanitizeIncoming(message.sender))
        } else {
            message
        }

        val dispatchNow = synchronized(lock) {
            if (!startupFinished) {
                pendingMessages.addLast(safeMessage)
                // For example, the 201st buffered message evicts the oldest and raises the dropped
                // count to 1.
                while (pendingMessages.size > 200) {
                    pendingMessages.removeFirst()
                    droppedMessageCount++
                }
                false
            } else {
                true
            }
        }
        // Dispatches outside the lock.
        if (dispatchNow) {
            handOver(safeMessage)
        } else {
            // Any early message kicks off startup, so buffered messages are eventually drained.
            startBackgroundJobs()
        }
    }

    /**
     * Hands a received message to the mesh delegate handler; a private message is also saved
     * (PrivateMessagePersister) and, when its chat is not open, notified (opening the chat clears
     * it, MarkReadCoroutine), and a public or channel message that mentions our nickname ("@name")
     * is notified on the mentions channel.
     */
    fun handOver(message: NoghtehaMessage) {
        meshDelegateHandler.didReceiveMessage(message)
        val peerID = message.senderPeerID ?: return
        if (message.isPrivate) {
            // Saved history (written only while it is on): read at once when its chat is open.
            val read = chatState.getSelectedPeerId() == peerID
            scope.launch(Dispatchers.IO) { PrivateMessagePersister(messageRepository, peerID, peerID, message, false, false, read).run() }
        }
        if (message.isPrivate && !message.isLocalNotice && chatState.getSelectedPeerId() != peerID) {
            notificationManager.notifyPrivateMessage(
                PendingNotification(message.timestamp.time, peerID, message.sender, message.content), message.id)
        }
        val nickname = chatState.getNickname()
        if (!message.isPrivate && !message.isLocalNotice && nickname != null &&
            MessageHandler.MENTION_PATTERN.findAll(message.content).any { it.groupValues[1] == nickname }) {
            notificationManager.notifyMention(
                PendingNotification(message.timestamp.time, peerID, message.sender, message.content), message.id, message.channel ?: "")
        }
    }

    /** Forwards read receipts to the mesh delegate handler. */
    override fun didReceiveReadReceipt(messageID: String, recipientPeerID: String) =
        meshDelegateHandler.didReceiveReadReceipt(messageID, recipientPeerID)

    /** Forwards rotated peer identifiers to the mesh delegate handler. */
    override fun didRotatePeerID(oldPeerID: String, newPeerID: String) =
        meshDelegateHandler.didRotatePeerID(oldPeerID, newPeerID)

    /** Forwards the peer list to the mesh delegate handler and publishes it on [sessionFlow]. */
    override fun didUpdatePeerList(list: List<*>) {
        meshDelegateHandler.didUpdatePeerList(list)
        sessionFlow.tryEmit(list)
    }

    /**
     * Resolves the local nickname.
     *
     * Returns null once startup has completed without a nickname in state. Otherwise starts the
     * background jobs; off the main thread it blocks once for the persisted nickname before
     * falling back to the stored preference.
     *
     * @return Nickname from state or persisted preferences, or null if unavailable.
     */
    override fun getNickname(): String? {
        val handler = meshDelegateHandler

        handler.chatState.getNickname()?.let { return it }

        // After startup, a missing nickname in state means there is none.
        if (startupJob.isCompleted()) {
            return null
        }
        startBackgroundJobs()

        // Never blocks the main thread, and blocks at most once in total.
        if (Looper.myLooper() != Looper.getMainLooper() && unlockFlag.compareAndSet(false, true)) {
            try {
                Launcher.runBlocking(
                    DefaultContext.INSTANCE,
                    WaitNickname(this, null),
                )
            } catch (e: Exception) {
                Logger.log(
                    prefix = "Interrupted while waiting for the persisted nickname: ",
                    value = e.message,
                    tag = "msg"
                )
            }
            handler.chatState.getNickname()?.let { return it }
        }

        return try {
            val manager = dataManager
            // Preferences are read only once dataManager is ready; before that the result is null.
            val stored = if (manager.ready.isCompleted()) {
                manager.prefs().getString("nickname", null)
            } else {
                null
            }
            stored
        } catch (e: Exception) {
            Logger.log(
                prefix = "Could not read stored nickname: ",
                value = e.message,
                tag = "msg"
            )
            null
        }
    }

    /** Delegates channel key checks to the mesh delegate handler. */
    override fun hasChannelKey(channel: String): Boolean = meshDelegateHandler.hasChannelKey(channel)

    /** Forwards private-chat existence checks to the mesh delegate handler's private chats. */
    override suspend fun hasPrivateChatWith(recipientPeerID: String): Boolean =
        meshDelegateHandler.privateChats.hasPrivateChatWith(recipientPeerID)

    /** Forwards private-message lookups to the mesh delegate handler's private chats. */
    override suspend fun hasPrivateMessageFrom(senderPeerID: String, messageID: String): Boolean =
        meshDelegateHandler.privateChats.hasPrivateMessageFrom(senderPeerID, messageID)

    /** Forwards favorite-peer checks to the mesh delegate handler. */
    override fun isFavorite(peerID: String): Boolean = meshDelegateHandler.isFavorite(peerID)

    /**
     * Returns null and starts the background jobs while startup has not completed;
     * otherwise forwards the check to the mesh delegate handler.
     */
    override fun isFingerprintBlocked(fingerprint: String): Boolean? {
        // Null means not known yet, which is distinct from false.
        if (!startupJob.isCompleted()) {
            startBackgroundJobs()
            return null
        }
        return meshDelegateHandler.isFingerprintBlocked(fingerprint)
    }

}
