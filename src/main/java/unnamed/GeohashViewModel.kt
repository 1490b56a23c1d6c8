package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.NoisePayload
import com.torrara.noghteha.model.NoisePayloadType
import com.torrara.noghteha.model.PrivateMessagePacket
import com.torrara.noghteha.nostr.NostrEvent
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Geohash location channels and geohash direct messages over Nostr: one channel subscription
 * (kind 20000 events tagged with the geohash) and one gift-wrap subscription for the channel
 * identity per joined geohash, the messages of both in [onMessageReceived], people active per
 * channel in [pending], sends with a queued local echo, per-key blocking and the panic reset.
 * Made by SwitchingProvider on the application; the relay manager is the process-wide one.
 */
class GeohashViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val application: Application = application

    @JvmField
    val scope: CoroutineScope = viewModelScope

    @JvmField
    val relays: ConnectionManager2 = ConnectionManager2.getInstance(application)

    /** The app's Nostr client: connection state and the main identity's gift-wrap fetch. */
    @JvmField
    val repository: NostrClient = NostrClient.getInstance(relays)

    /** Selected location channel and whether location channels can be used. */
    @JvmField
    val store = LocationSelection()

    @JvmField
    val sessions = GeohashSessionStore()

    /** Channel and direct-message conversations received over Nostr, with local echoes. */
    @JvmField
    val onMessageReceived = GeohashTimeline()

    /** Participants per geohash; the watched one is the selected channel. */
    @JvmField
    val pending = GeohashParticipants()

    /** Keys (lowercase hex) blocked in geohash channels, kept in prefs "geohash_prefs". */
    @JvmField
    val blockedKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Keys of this device's own identities (main and per channel). */
    private val ownKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @JvmField
    val eventProcessor: GeohashEventProcessor

    @JvmField
    val eventRouter: MessageProcessor

    /** The location channel manager; set by ChatInitializer. */
    @JvmField
    @Volatile
    var locationState: BottomSheetState? = null

    @JvmField
    @Volatile
    var statusJob: Job? = null

    @JvmField
    @Volatile
    var remoteCheckJob: Job? = null

    /** Geohashes with open channel subscriptions. */
    private val joined: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Geohashes sampled for participant counts while the location sheet is open. */
    private val sampled: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private var pollJob: Job? = null

    private val prefs = application.getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE)

    init {
        blockedKeys.addAll(prefs.getStringSet(KEY_BLOCKED, emptySet()).orEmpty())
        eventProcessor = GeohashEventProcessor(application, scope, onMessageReceived, pending, sessions, blockedKeys)
        val wrapContext = WrapContext(sessions, WrapContext.Blocklist { blockedKeys.contains(it.lowercase()) }, ownKeys) {
            payload, fromPeerId, senderNickname, timestamp, _ -> deliver(payload, fromPeerId, senderNickname, timestamp)
        }
        eventRouter = MessageProcessor(scope, wrapContext)
    }

    /** A decrypted geohash direct message, delivery ack or read receipt. */
    private fun deliver(payload: NoisePayload, fromPeerId: String, senderNickname: String, timestamp: Date) {
        when (payload.type) {
            NoisePayloadType.PRIVATE_MESSAGE -> {
                val packet = PrivateMessagePacket.decode(payload.data) ?: return
                onMessageReceived.add(
                    fromPeerId,
                    NoghtehaMessage(
                        id = packet.messageID,
                        sender = senderNickname,
                        content = packet.content,
                        timestamp = timestamp,
                        isPrivate = true,
                        senderPeerID = fromPeerId,
                    ),
                )
            }
            NoisePayloadType.DELIVERED ->
                onMessageReceived.setStatus(String(payload.data, Charsets.UTF_8), DeliveryStatus.Delivered(senderNickname, timestamp))
            NoisePayloadType.READ_RECEIPT ->
                onMessageReceived.setStatus(String(payload.data, Charsets.UTF_8), DeliveryStatus.Read(senderNickname, timestamp))
            else -> Unit
        }
    }

    /**
     * Opens the channel subscription of geohash (events of the last hour, then live) and the
     * gift-wrap subscription of its channel identity; the channel becomes the watched one.
     */
    fun subscribeChannel(geohash: String) {
        val identity = NostrIdentityBridge.forGeohash(application, geohash)
        ownKeys.add(identity.publicKeyHex.lowercase())
        if (joined.add(geohash)) {
            val since = System.currentTimeMillis() / 1000L - CHANNEL_HISTORY_SECONDS
            relays.subscribe(
                "geo-$geohash",
                NostrFilter(null, listOf(GeohashEventProcessor.KIND_GEOHASH_MESSAGE), since, 200, mapOf("g" to listOf(geohash)), 2),
                geohash,
                handlerOf(NostrEventHandler(this, geohash, 0)),
            )
            relays.subscribe(
                "geo-dm-$geohash",
                NostrFilter(null, listOf(NostrProtocol.KIND_GIFT_WRAP), since - DM_HISTORY_SECONDS, null, mapOf("p" to listOf(identity.publicKeyHex)), 2),
                geohash,
            ) { event: NostrEvent -> eventRouter.route(event, geohash, identity) }
        }
        watch(geohash)
    }

    /** Makes geohash the channel whose participant count is refreshed every 30 s. */
    fun watch(geohash: String?) {
        pending.pendingId = geohash
        pending.refresh()
        pollJob?.cancel()
        pollJob = if (geohash == null) null else scope.launch { pendingPoller(this@GeohashViewModel) }
    }

    /** Opens channel subscriptions for geohashes so the location sheet can show who is there. */
    fun beginGeohashSampling(geohashes: List<String>) {
        for (geohash in geohashes) {
            if (joined.contains(geohash) || !sampled.add(geohash)) continue
            relays.subscribe(
                "geo-sample-$geohash",
                NostrFilter(null, listOf(GeohashEventProcessor.KIND_GEOHASH_MESSAGE), System.currentTimeMillis() / 1000L - 300L, 100, mapOf("g" to listOf(geohash)), 2),
                geohash,
                handlerOf(NostrEventHandler(this, geohash, 1)),
            )
        }
    }

    /** Closes the sampling subscriptions of the location sheet. */
    fun endGeohashSampling() {
        for (geohash in sampled) relays.unsubscribe("geo-sample-$geohash")
        sampled.clear()
    }

    /** True when geohash is not one of the cells of the last location fix. */
    fun isTeleported(geohash: String): Boolean {
        val cells = locationState?.locations?.value ?: return true
        return cells.none { it.geohash == geohash }
    }

    /** Posts content to the channel geohash as nickname (senderPeerId when it has none). */
    fun sendGeohashMessage(content: String, geohash: String, senderPeerId: String, nickname: String?) {
        val level = LogLevel.forLength(geohash.length) ?: LogLevel.CITY
        val channel = locationState?.locations?.value?.firstOrNull { it.geohash == geohash } ?: GeohashChannel(level, geohash)
        scope.launch {
            subscribeChannel(geohash)
            geohashMessageSender(nickname, senderPeerId, channel, content, this@GeohashViewModel)
        }
    }

    /**
     * Blocks the sender of a geohash message: senderPeerID is its "nostr_" peer id, nickname its
     * display name ("name#abcd") used when no peer id is known. Its messages are removed.
     */
    fun blockUserInGeohash(nickname: String, senderPeerID: String?) {
        val pubkey = senderPeerID?.let { GeohashAliasRegistry.resolve(it) ?: sessions.sessionPubkeys[it] }
            ?: findKeyByNickname(nickname)
            ?: return
        val key = pubkey.lowercase()
        blockedKeys.add(key)
        prefs.edit().putStringSet(KEY_BLOCKED, HashSet(blockedKeys)).apply()
        onMessageReceived.removeSender("nostr_" + StringHelpers.prefixOf(32, key))
        pending.forget(key)
    }

    private fun findKeyByNickname(nickname: String): String? {
        val suffix = nickname.substringAfterLast('#', "")
        if (suffix.length != 4) return null
        val keys = synchronized(GeohashAliasRegistry.aliases) { GeohashAliasRegistry.aliases.values.toList() }
        return keys.firstOrNull { it.endsWith(suffix, ignoreCase = true) && sessions.nicknameFor(it) == nickname }
    }

    /**
     * Starts a direct message with the key pubkeyHex from the selected channel: its "nostr_" peer
     * id is registered with the key and the channel, and returned for the private chat.
     */
    fun startGeohashDM(pubkeyHex: String): String {
        val peerId = "nostr_" + StringHelpers.prefixOf(32, pubkeyHex.lowercase())
        GeohashAliasRegistry.register(peerId, pubkeyHex.lowercase())
        sessions.sessionPubkeys[peerId] = pubkeyHex.lowercase()
        val geohash = pending.pendingId
        if (geohash != null) {
            sessions.sessionGeohashes[peerId] = geohash
            ComponentRegistry.registry[peerId] = geohash
        }
        return peerId
    }

    /** Panic: every subscription closed and all geohash state and its prefs forgotten. */
    fun reset() {
        // Every geohash subscription goes, also those opened by other instances of this model.
        for (id in relays.subscriptions.keys.filter { it.startsWith("geo-") }) relays.unsubscribe(id)
        joined.clear()
        endGeohashSampling()
        pollJob?.cancel()
        pollJob = null
        statusJob?.cancel()
        remoteCheckJob?.cancel()
        onMessageReceived.clear()
        pending.clear()
        sessions.sessionPubkeys.clear()
        sessions.sessionGeohashes.clear()
        blockedKeys.clear()
        ownKeys.clear()
        PendingWork.ids.value = emptySet<String>()
        prefs.edit().clear().apply()
    }

    override fun onCleared() {
        for (geohash in joined) {
            relays.unsubscribe("geo-$geohash")
            relays.unsubscribe("geo-dm-$geohash")
        }
        joined.clear()
        endGeohashSampling()
        pollJob?.cancel()
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun handlerOf(handler: NostrEventHandler): (NostrEvent) -> Unit = handler as (NostrEvent) -> Unit

        const val PREFS_NAME = "geohash_prefs"
        const val KEY_BLOCKED = "geohash_blocked_users"
        const val CHANNEL_HISTORY_SECONDS = 3600L
        // Gift wraps carry randomized timestamps up to two days back.
        const val DM_HISTORY_SECONDS = 172800L
    }
}
