package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrara.noghteha.model.DeliveryStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Job

/**
 * The message router ("MessageRouter"): routes private messages to a peer over the mesh or over
 * Nostr, and keeps the outbox of messages waiting for a peer's Noise session. The outbox is kept
 * in the encrypted prefs "message_router_outbox", written on the "MessageRouter-Persistence"
 * thread.
 */
class RoutingTable(
    @JvmField val context: Context,
    @JvmField val mesh: MeshService,
    @JvmField val nostr: NostrQueue,
) {
    @JvmField
    val messageQueueStore = MessageQueueStore()

    /** Called with a peer id once a session with that peer is established (the chat view model's listener). */
    @Volatile
    var sessionListener: ((String) -> Unit)? = null

    // As SwitchProvider kind 21 opens them.
    private val prefs: SharedPreferences by lazy { TinkEncryptedPreferences.create(context, "message_router_outbox") }

    private val persistence: ExecutorService = Executors.newSingleThreadExecutor(NamedDaemonThreadFactory(1))

    private val gson = Gson()

    init {
        persistence.execute { load() }
        // The identity cache keeps a peer's mapping while its outbox holds messages for it.
        PeerIdentityCache.shared.get().registry.register(SwitchFunction2(4, this))
        instance = this
    }

    /** Messages handed to the Nostr relays and waiting for an answer, by message id: the job that times them out. */
    @JvmField
    val pendingMessages = ConcurrentHashMap<String, Job>()

    /** Where each message sent over the relays went (recipient fingerprint), by message id. */
    @JvmField
    val deliveryStates = ConcurrentHashMap<String, DeliveryRecord>()

    /** Message ids whose courier envelope has ended (MessageAction kind 2 records them). */
    @JvmField
    val seenMessageIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The chat that courier delivery states go to; null until the chat view model sets it. */
    @JvmField
    @Volatile
    var deliveryListener: DeliveryListener? = null

    @JvmField
    val courierIndex = CourierIndex(mesh)

    /** The router as the courier's session: the courier's events for our envelopes come back here. */
    private val courierSession = RoutingHolder(this)

    init {
        // Envelopes restored from an earlier run report back here as well.
        mesh.courier?.session = courierSession
    }

    /**
     * Sends a private message to a connected peer over the mesh now or, without a session, queued
     * until the peer's session exists (MessageSender). What goes out under a session stays in the
     * outbox until the peer acknowledges it, so a link that was already gone takes it to the
     * peer's next session (flushOutbox). A peer that is away gets it there too, and a courier
     * copy, sealed to its proven key, is carried by neighbours until the peer appears.
     */
    fun sendPrivate(content: String, peerID: String, nickname: String, messageID: String) {
        if (peerID.startsWith("nostr_")) return sendGeohashPrivate(content, peerID, messageID)
        val now = System.currentTimeMillis()
        if (mesh.getPeerManager().isPeerConnected(peerID)) {
            if (mesh.getNoiseService().hasSession(peerID)) {
                keep(peerID, OutboxMessage(messageID, content, nickname, peerID, false, null, mesh.localNickname(), 1, 1, now, now, now))
            }
            mesh.sendPrivateMessage(content, peerID, nickname, messageID)
            return
        }
        val queued = OutboxMessage(messageID, content, nickname, peerID, false, null, mesh.localNickname(), 0, 0, 0L, 0L, now)
        keep(peerID, queued)
        // Too long to seal: the chat that holds it says so (the first commit's SwitchFunction kind 12).
        if (sealForCourier(content, peerID, messageID) == SubmitResult.TOO_LONG) {
            deliveryListener?.owner?.let { SwitchFunction(12, queued).invoke(ProviderHolder(it)) }
        }
    }

    private fun keep(peerID: String, message: OutboxMessage) {
        messageQueueStore.add(peerID, message)
        persist()
    }

    /** The peer acknowledged messageID: the outbox no longer carries it. */
    fun acknowledge(messageID: String) {
        if (messageQueueStore.remove(messageID)) persist()
    }

    /**
     * A geohash peer ("nostr_") is reached over the relays only: the first commit's
     * GeohashPmSendCoroutine gift-wraps the message to its key from the identity of the geohash the
     * conversation is in (the main identity when none) and publishes it; its answer
     * (SwitchingCallback kind 15) marks the message sent or failed.
     */
    private fun sendGeohashPrivate(content: String, peerID: String, messageID: String) {
        val recipient = GeohashAliasRegistry.resolve(peerID)
        val geohash = ComponentRegistry.registry[peerID] as String? ?: ""
        val identity = if (geohash.isEmpty()) NostrIdentityBridge.loadCurrentIdentity(context) else NostrIdentityBridge.forGeohash(context, geohash)
        if (recipient == null || identity == null) return markFailed(messageID, "no Nostr key for $peerID")
        CoroutineLauncher.launch(nostr.scope, null, null,
            GeohashPmSendCoroutine(recipient, SwitchingCallback(15, this, messageID), messageID, identity, geohash, content, nostr, null))
    }

    /** Seals a courier copy of the message for peerID; null when the courier is off or the peer's fingerprint unknown. */
    fun sealForCourier(content: String, peerID: String, messageID: String): SubmitResult? {
        val courier = mesh.courier ?: return null
        if (!courier.isAvailable) return null
        val fingerprint = PeerIdentityCache.staticLock.getInstance().resolveName(peerID) ?: return null
        courier.session = courierSession
        val message = CourierMessage(messageID, System.currentTimeMillis(), mesh.localNickname(), content, false, 0, 1)
        val result = try {
            courier.getStorage().seenMessages.submit(messageID, fingerprint, message)
        } catch (e: Exception) {
            Logger.logPair("Courier copy not sealed: ", e.message, "msg")
            return null
        }
        Logger.verbose("Courier copy of ", messageID.take(8), ": $result", "msg")
        return result
    }

    /** Our courier copy of messageID ended before reaching the contact: the message shows as failed. */
    fun expireEnvelope(messageID: String, reason: String) {
        Logger.logPair("Courier copy of ${messageID.take(8)} ended: ", reason, "msg")
        deliveryListener?.owner?.updateStatus(messageID, DeliveryStatus.Failed(reason))
    }

    /** Stops waiting on messageID's pending relay send. */
    fun cancelPending(messageID: String) {
        pendingMessages.remove(messageID)?.cancel()
    }

    fun storeDelivery(record: DeliveryRecord) {
        deliveryStates[record.messageID] = record
    }

    /** A relay accepted messageID: its timeout stops, it no longer waits for an answer and shows as sent. */
    fun markDelivered(messageID: String) {
        cancelPending(messageID)
        deliveryListener?.owner?.updateStatus(messageID, DeliveryStatus.Sent)
        val record = deliveryStates.remove(messageID) ?: return
        Logger.verbose("Relay accepted message ", messageID.take(8), " for ${record.recipientFingerprint.take(8)}", "msg")
    }

    /** No relay took messageID: its timeout stops, the failure is logged with reason and shown. */
    fun markFailed(messageID: String, reason: String) {
        cancelPending(messageID)
        deliveryListener?.owner?.updateStatus(messageID, DeliveryStatus.Failed(reason))
        deliveryStates.remove(messageID)
        Logger.logPair("Relay send failed for ${messageID.take(8)}: ", reason, "msg")
    }

    /**
     * Sends every message queued for peerID over the mesh; the peer's session is established. Each
     * stays queued, its attempt counted, until the peer acknowledges it.
     */
    fun flushOutbox(peerID: String) {
        val queued = messageQueueStore.take(peerID)
        if (queued.isEmpty()) return
        Logger.verbose("Flushing ", queued.size, " queued message(s) to ${peerID.take(8)}", "msg")
        val now = System.currentTimeMillis()
        for (message in queued) {
            val first = if (message.firstAttemptAt == 0L) now else message.firstAttemptAt
            messageQueueStore.add(peerID, OutboxMessage.copy(message, message.attempts + 1, message.roundAttempts + 1, now, first, 0))
            mesh.sendPrivateMessage(message.content, peerID, message.nickname, message.messageID)
        }
        persist()
    }

    /** Drops the whole outbox, in memory and in the prefs (panic wipe). */
    fun reset() {
        messageQueueStore.clear()
        persistence.execute {
            try {
                prefs.edit().clear().commit()
            } catch (e: Exception) {
                Logger.logPair("Failed to clear router outbox: ", e.message, "msg")
            }
        }
    }

    private fun persist() {
        persistence.execute {
            try {
                val snapshot = messageQueueStore.snapshot()
                prefs.edit().putString(KEY_OUTBOX, gson.toJson(snapshot)).apply()
            } catch (e: Exception) {
                Logger.logPair("Failed to persist router outbox: ", e.message, "msg")
            }
        }
    }

    private fun load() {
        try {
            val json = prefs.getString(KEY_OUTBOX, null) ?: return
            val type = object : TypeToken<Map<String, List<OutboxMessage>>>() {}.type
            val stored: Map<String, List<OutboxMessage>> = gson.fromJson(json, type) ?: return
            synchronized(messageQueueStore.lock) {
                val current = messageQueueStore.snapshot()
                val merged = LinkedHashMap<String, List<OutboxMessage>>(stored)
                for ((peerID, messages) in current) {
                    val kept = merged[peerID].orEmpty()
                    merged[peerID] = kept + messages.filter { m -> kept.none { it.messageID == m.messageID } }
                }
                messageQueueStore.replaceAll(merged)
            }
        } catch (e: Exception) {
            Logger.logPair("Failed to load router outbox: ", e.message, "msg")
        }
    }

    companion object {
        private const val KEY_OUTBOX = "outbox"

        /** The router in use, null until one is created. */
        @JvmField
        @Volatile
        var instance: RoutingTable? = null
    }
}
