package unnamed

import android.content.Context
import com.torrara.noghteha.nostr.NostrEvent
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.bouncycastle.util.encoders.Hex

/**
 * The Nostr transport ("NostrTransport"): sends gift-wrapped private messages and read receipts
 * to peers reached over Nostr relays. Read receipts are queued and sent one at a time, 350 ms
 * apart, so a burst of reads does not flood the relays.
 */
class NostrQueue(context: Context, private val favoritesPersistenceService: DelayOwner) {
    /** Context the current Nostr identity is loaded from. */
    @JvmField
    val identitySource: Context = context

    /** Mesh peer id of this device, carried inside the payloads this transport sends. */
    @JvmField
    @Volatile
    var senderPeerId: String = ""

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Read receipts waiting to be sent. */
    @JvmField
    val pending = ConcurrentLinkedQueue<QueuedRead>()

    /** The same read-receipt queue, under the name the panic wipe clears. */
    @JvmField
    val queue: ConcurrentLinkedQueue<QueuedRead> = pending

    @Volatile
    private var sending = false

    /** Starts sending the next queued read receipt unless one is in flight. */
    fun flush() {
        synchronized(this) {
            if (sending) return
            val next = pending.poll() ?: return
            sending = true
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = ReadReceiptSendLambda(this, next, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * The npub of the peer behind peerID: "nostr_" ids through the alias registry, a full hex
     * key as itself. Null when no key is known.
     */
    fun resolveNostrPublicKey(peerID: String): String? {
        val hex = GeohashAliasRegistry.resolve(peerID)
            ?: peerID.takeIf { it.length == 64 && it.all { c -> c in '0'..'9' || c in 'a'..'f' || c in 'A'..'F' } }
            ?: return null
        return try {
            Bech32.encode("npub", Hex.decode(hex))
        } catch (e: Exception) {
            null
        }
    }

    /** Publishes a gift wrap for recipientHex on the relay list. */
    fun sendEvent(recipientHex: String, event: NostrEvent) {
        ConnectionManager2.getInstance(identitySource).set(event, null)
    }

    /** Publishes a gift wrap for recipient; false when there is no relay to send it to. */
    fun sendToRecipient(recipient: String, event: NostrEvent): Boolean {
        val manager = ConnectionManager2.getInstance(identitySource)
        if (manager.relays.isEmpty()) return false
        manager.set(event, null)
        return true
    }

    /**
     * Fetches the stored events matching [filter] from the relays of [geohash] (the relay list when
     * it is null or has none): subscribes under [subscriptionId] (a fresh id when null), collects
     * what arrives for [FETCH_WINDOW_MS], then closes the subscription. Without a filter nothing
     * is asked and the list is empty.
     */
    suspend fun fetch(geohash: String?, filter: NostrFilter?, subscriptionId: String?): List<NostrEvent> {
        if (filter == null) return emptyList()
        val manager = ConnectionManager2.getInstance(identitySource)
        val locations: List<String>? = geohash?.let { manager.relaysFor(it) }?.takeIf { it.isNotEmpty() }
        val id = subscriptionId ?: "fetch-" + java.util.UUID.randomUUID().toString().take(8)
        val events = java.util.concurrent.CopyOnWriteArrayList<NostrEvent>()
        manager.subscribe(id, filter, geohash, locations) { event -> events.add(event) }
        try {
            delay(FETCH_WINDOW_MS)
        } finally {
            manager.unsubscribe(id)
        }
        return events.toList()
    }

    companion object {
        @JvmField
        @Volatile
        var instance: NostrQueue? = null

        /** How long [fetch] keeps its subscription open. */
        const val FETCH_WINDOW_MS = 3000L

        @JvmField
        val lock = Any()

        /** Shared helper instance; callers reach RelayUtils' statics through it. */
        @JvmField
        val shared = RelayUtils(31)

        @JvmField
        val relayUtils = shared

        /** Ends the current read-receipt send; the next one starts 350 ms later. */
        @JvmStatic
        fun finishSend(transport: NostrQueue) {
            transport.scope.launch {
                delay(350L)
                synchronized(transport) { transport.sending = false }
                transport.flush()
            }
        }
    }
}
