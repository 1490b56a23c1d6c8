package unnamed

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torrara.noghteha.nostr.NostrEvent
import com.torrara.noghteha.nostr.`NostrResponse$Auth`
import com.torrara.noghteha.nostr.`NostrResponse$EndOfStoredEvents`
import com.torrara.noghteha.nostr.`NostrResponse$Event`
import com.torrara.noghteha.nostr.`NostrResponse$Notice`
import com.torrara.noghteha.nostr.`NostrResponse$Ok`
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Nostr relay manager: one WebSocket per relay (OkHttp, on the app's relay client), REQ/CLOSE
 * subscriptions with their handlers, EVENT publishing with a queue for relays that are not
 * connected yet, NIP-42 AUTH answers and reconnects with exponential backoff.
 * Relays are the default hosts of RelayHttpClients.relayHosts unless a caller names others.
 */
class ConnectionManager2 {
    /** Added to the manager's scopes: a failing relay job is logged, not fatal. */
    @JvmField
    val scopeContext: CoroutineContext = CoroutineExceptionHandler { _, e ->
        Logger.logFailure("Relay manager job failed: ", e.message, "msg")
    }

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + scopeContext)

    /** Scope of subscription work; cancelled and replaced on a full wipe. */
    @JvmField
    @Volatile
    var subscriptionState: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + scopeContext)

    @JvmField
    val subscriptions = ConcurrentHashMap<String, SubscriptionInfo>()

    @JvmField
    val handlers = ConcurrentHashMap<String, Function1<NostrEvent, Unit>>()

    /** Relay url to the ids of the subscriptions sent to it. */
    @JvmField
    val relaySubscriptions = ConcurrentHashMap<String, MutableSet<String>>()

    /** Identity used to answer AUTH challenges. */
    @JvmField
    @Volatile
    var identity: NostrIdentity? = null

    /** Every relay known to the manager: the default list plus the geohash relays used so far. */
    @JvmField
    val relays: CopyOnWriteArrayList<Connection> = CopyOnWriteArrayList(defaultRelays().map { Connection(it) })

    val sockets = ConcurrentHashMap<String, WebSocket>()
    val queue = RelayEventQueue()
    val queueSize = MutableStateFlow(0)

    /** When set, a broadcast waits 100 ms before sending. */
    @Volatile
    var waitBeforeSend = false

    /** Relays with a connection attempt under way. */
    @JvmField
    val initialized: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Reconnect delays per relay. */
    @JvmField
    val relayBackend = RelayBackoff()

    /** Relays closed by disconnect; they are not reconnected until connect is called for them. */
    @JvmField
    val closedRelays: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Failures per relay since its last successful connection. */
    @JvmField
    val failedRelays = ConcurrentHashMap<String, Int>()

    /** Relay url to the subscriptions waiting for it to connect. */
    @JvmField
    val pendingRequests = ConcurrentHashMap<String, MutableSet<String>>()

    /** Ids of events sent and not yet answered by an OK. */
    @JvmField
    val pendingSet: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Told (url, connected) whenever a relay connects or drops. */
    @JvmField
    @Volatile
    var listener: Function2<String, Boolean, Any?>? = null

    private val deduplicator = NostrEventDeduplicator()

    /** Opens every relay of the relay list. */
    fun connect() {
        for (url in defaultRelays()) connect(url)
    }

    /** The relay entry of url, added when the manager did not know it yet. */
    fun connectionFor(url: String): Connection {
        relays.firstOrNull { it.id == url }?.let { return it }
        synchronized(relays) {
            return relays.firstOrNull { it.id == url } ?: Connection(url).also { relays.add(it) }
        }
    }

    fun connect(url: String) {
        closedRelays.remove(url)
        if (panicked || sockets.containsKey(url) || !initialized.add(url)) return
        val connection = connectionFor(url)
        try {
            val client: OkHttpClient = RelayHttpClients.getWebSocketClient()
            val listener = RelayListener(url)
            connection.listener = listener
            connection.state = Connection.STATE_CONNECTING
            connection.socket = client.newWebSocket(Request.Builder().url(url).build(), listener)
        } catch (e: Exception) {
            initialized.remove(url)
            connection.state = Connection.STATE_DISCONNECTED
            connection.lastError = e
            Logger.logFailure("Failed to connect to relay $url: ", e.message, "msg")
            scheduleReconnect(url)
        }
    }

    private inner class RelayListener(private val url: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            initialized.remove(url)
            if (panicked || closedRelays.contains(url)) {
                webSocket.close(1000, null)
                return
            }
            sockets[url] = webSocket
            val connection = connectionFor(url)
            connection.socket = webSocket
            connection.state = Connection.STATE_CONNECTED
            connection.lastError = null
            relayBackend.buckets.remove(url)
            failedRelays.remove(url)
            RelayDirectory.recordSuccess(url)
            resubscribe(url, webSocket)
            pendingRequests.remove(url)
            listener?.invoke(url, true)
            for (event in queue.takeFor(url)) sendEvent(this@ConnectionManager2, event, webSocket, url)
            onQueueSizeChanged(queue.count())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            connectionFor(url).receivedCount.incrementAndGet()
            handleMessage(url, webSocket, text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            handleDisconnect(url, webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logger.logFailure("Relay $url failed: ", t.message, "msg")
            connectionFor(url).lastError = t
            failedRelays.merge(url, 1, Int::plus)
            RelayDirectory.recordFailure(url)
            handleDisconnect(url, webSocket)
        }
    }

    fun handleDisconnect(url: String, webSocket: WebSocket) {
        initialized.remove(url)
        if (sockets.remove(url, webSocket)) listener?.invoke(url, false)
        relays.firstOrNull { it.id == url }?.let { connection ->
            if (connection.socket === webSocket) {
                connection.socket = null
                connection.listener = null
                connection.state = Connection.STATE_DISCONNECTED
            }
        }
        scheduleReconnect(url)
    }

    /** Reconnects after 1 s, doubling up to 5 minutes while the relay keeps failing. */
    private fun scheduleReconnect(url: String) {
        if (panicked || closedRelays.contains(url) || !isWanted(url)) return
        val delayMillis = relayBackend.next(url)
        scope.launch { DelayedCallCoroutine(delayMillis, this@ConnectionManager2, url).run() }
    }

    private fun isWanted(url: String): Boolean =
        defaultRelays().contains(url) || subscriptions.values.any { it.targetRelayUrls?.contains(url) == true } ||
            synchronized(queue) { queue.entries.any { (it.targetRelays as Set<*>).contains(url) } }

    fun handleMessage(url: String, webSocket: WebSocket, text: String) {
        when (val response = NostrResponses.Companion.fromJsonArray(text)) {
            is `NostrResponse$Event` -> {
                val event = response.event
                val check = NostrEventValidator.validate(event)
                if (check is InvalidResult) {
                    Logger.logFailure("Dropping invalid event from $url: ", check.reason, "msg")
                    return
                }
                // Gift wraps are checked like every other event: the id must hash the content
                // and the signature must verify.
                if (!event.isValidSignature) {
                    Logger.logFailure("Dropping event with bad id or signature from $url: ", event.id, "msg")
                    return
                }
                subscriptions[response.subscriptionId]?.lastEventReceivedAt = System.currentTimeMillis()
                deduplicator.deduplicate(event, ViewActions(url, this, response, 12))
            }
            is `NostrResponse$EndOfStoredEvents` -> Unit
            is `NostrResponse$Ok` -> if (pendingSet.remove(response.eventId) && !response.accepted) {
                Logger.logFailure("Relay $url rejected ${response.eventId}: ", response.message, "msg")
            }
            is `NostrResponse$Notice` -> Logger.logFailure("Notice from $url: ", response.message, "msg")
            is `NostrResponse$Auth` -> {
                val auth = SwitchFunction2(6, this).invoke(url, response.challenge) as NostrEvent?
                if (auth != null) {
                    val message = JsonArray()
                    message.add("AUTH")
                    message.add(auth.toJsonObject())
                    webSocket.send(message.toString())
                }
            }
            else -> Unit
        }
    }

    /**
     * Subscribes with filter on relayUrls (all relays when null); handler gets each new event.
     * A subscription with the same id is replaced.
     */
    fun subscribe(
        id: String,
        filter: NostrFilter,
        geohash: String?,
        relayUrls: List<String>?,
        handler: Function1<NostrEvent, Unit>,
    ) {
        val targets = relayUrls?.toSet()
        subscriptions[id] = SubscriptionInfo(id, filter, handler, targets, System.currentTimeMillis(), geohash, 0L, false)
        handlers[id] = handler
        for (url in targets ?: defaultRelays()) {
            val socket = sockets[url]
            if (socket != null) {
                sendRequest(url, socket, id, filter)
            } else {
                pendingRequests.getOrPut(url) { ConcurrentHashMap.newKeySet() }.add(id)
                connect(url)
            }
        }
    }

    /** Subscribes on the relays of geohash, or on the relay list when it has none. */
    fun subscribe(id: String, filter: NostrFilter, geohash: String?, handler: Function1<NostrEvent, Unit>) =
        subscribe(id, filter, geohash, geohash?.let { relaysFor(it) }?.takeIf { it.isNotEmpty() }, handler)

    /** The relays of a geohash channel: the nearest ones of the relay directory. */
    fun relaysFor(geohash: String): List<String> = RelayDirectory.closestRelaysForGeohash(geohash, GEOHASH_RELAY_COUNT)

    fun connectedCount(): Int = sockets.size

    /**
     * Publishes event to the relays of geohash, or to the connected relays when the directory
     * has none; false when there is nowhere to send it or nothing may leave (OFFLINE_ONLY).
     */
    fun publish(geohash: String, event: NostrEvent): Boolean {
        if (Child.priority.value == NetworkPriority.OFFLINE_ONLY) return false
        val targets = relaysFor(geohash).ifEmpty { sockets.keys.toList() }
        if (targets.isEmpty()) return false
        set(event, targets)
        return true
    }

    fun unsubscribe(id: String) {
        subscriptions.remove(id) ?: return
        handlers.remove(id)
        for (waiting in pendingRequests.values) waiting.remove(id)
        val close = JsonArray()
        close.add("CLOSE")
        close.add(id)
        for ((url, ids) in relaySubscriptions) {
            if (ids.remove(id)) sockets[url]?.send(close.toString())
        }
    }

    private fun sendRequest(url: String, socket: WebSocket, id: String, filter: NostrFilter) {
        val request = JsonArray()
        request.add("REQ")
        request.add(id)
        request.add(filterJson(filter))
        if (socket.send(request.toString())) {
            relaySubscriptions.getOrPut(url) { ConcurrentHashMap.newKeySet() }.add(id)
        }
    }

    /** Sends every subscription that targets url again on its new socket. */
    fun resubscribe(url: String, socket: WebSocket) {
        relaySubscriptions.remove(url)
        for (info in subscriptions.values) {
            val targets = info.targetRelayUrls
            if (targets == null || targets.contains(url)) sendRequest(url, socket, info.id, info.filter)
        }
    }

    /** Publishes event to relayUrls (the relay list when null); unconnected relays get it on connect. */
    fun set(event: NostrEvent, relayUrls: List<String>?) {
        val targets = relayUrls ?: defaultRelays()
        queue.add(event, targets.toSet())
        onQueueSizeChanged(queue.count())
        for (url in targets) if (!sockets.containsKey(url)) connect(url)
        scope.launch { EventBroadcaster(this@ConnectionManager2, targets, event).run() }
    }

    fun onQueueSizeChanged(size: Int) {
        queueSize.value = size
    }

    /**
     * Closes every socket; no relay is opened again (not even one waiting to reconnect) until
     * connect is called for it. A panic also drops queued events and subscriptions.
     */
    fun disconnect(panic: Boolean) {
        for (connection in relays) closedRelays.add(connection.id)
        for ((url, socket) in sockets) {
            closedRelays.add(url)
            socket.close(1000, null)
            if (sockets.remove(url, socket)) listener?.invoke(url, false)
        }
        for (connection in relays) {
            connection.socket = null
            connection.listener = null
            connection.state = Connection.STATE_DISCONNECTED
        }
        initialized.clear()
        relayBackend.buckets.clear()
        relaySubscriptions.clear()
        if (panic) {
            queue.clear()
            subscriptions.clear()
            handlers.clear()
            onQueueSizeChanged(0)
        }
    }

    /** The relays with an open socket, by url: a relay found here needs no retrieval. */
    val urlCache: Map<String, WebSocket>
        get() = sockets

    /**
     * One attempt at the relay [url]: opens it and waits, up to the relay's next backoff delay,
     * for its socket to open. True once it is open; false for no url or after a panic.
     */
    suspend fun retry(url: String?): Boolean {
        if (url == null || panicked) return false
        if (sockets.containsKey(url)) return true
        connect(url)
        val deadline = System.currentTimeMillis() + relayBackend.next(url)
        while (System.currentTimeMillis() < deadline) {
            if (sockets.containsKey(url)) return true
            delay(RETRY_POLL_MS)
        }
        return sockets.containsKey(url)
    }

    /** The relay event queue, under the name the maintenance pass uses. */
    val eventQueue: RelayEventQueue
        get() = queue

    /** The known relays; [Connection.getPeerId] is a relay's url, as queued events name their targets. */
    val peers: List<Connection>
        get() = relays

    /** Forgets gift-wrap ids seen more than [GIFT_WRAP_TTL_MS] before [now] (RelayUtils.recordGiftWrapId's rule). */
    fun pruneExpired(now: Long) {
        giftWrapIds.entries.removeIf { now - it.value > GIFT_WRAP_TTL_MS }
    }

    /** Opens again the relays disconnect closed that are still wanted (the relay list, subscriptions, queued events). */
    fun reopen() {
        for (url in closedRelays.toList()) if (isWanted(url)) connect(url)
    }

    /** Publishes the number of queued events. */
    fun updateQueuedCount(count: Int) = onQueueSizeChanged(count)

    /** Forgets the subscriptions, their handlers and the queue count (full wipe). */
    fun reset() {
        subscriptions.clear()
        handlers.clear()
        relaySubscriptions.clear()
        onQueueSizeChanged(0)
    }

    /** Hands out the shared manager for a context. */
    object Registry {
        fun forContext(context: Context): ConnectionManager2 = getInstance(context)
    }

    companion object {
        const val GEOHASH_RELAY_COUNT = 5

        @JvmField
        @Volatile
        var instance: ConnectionManager2? = null

        @JvmField
        val registry = Registry

        /** Shared helper instance; callers reach RelayUtils' relay statics through it. */
        @JvmField
        val companion = RelayUtils(30)

        @JvmField
        val relayUtils = companion

        /** Set by a panic wipe; no connection is opened afterwards. */
        @JvmField
        @Volatile
        var panicked: Boolean = false

        /** Ids of gift wraps already handled, with the time they were seen. */
        @JvmField
        val giftWrapIds = ConcurrentHashMap<String, Long>()

        private val lock = Any()

        @JvmStatic
        fun getInstance(context: Context): ConnectionManager2 {
            instance?.let { return it }
            synchronized(lock) {
                instance?.let { return it }
                val manager = ConnectionManager2()
                instance = manager
                return manager
            }
        }

        /** Default relays of the app's relay list. */
        @JvmStatic
        fun defaultRelays(): List<String> =
            (RelayHttpClients.relayHosts as List<*>).filterIsInstance<RelayHost>().filter { it.isDefault }.map { it.url() }

        @JvmStatic
        fun sendEvent(manager: ConnectionManager2, event: NostrEvent, socket: WebSocket, url: String) {
            val message = JsonArray()
            message.add("EVENT")
            message.add(event.toJsonObject())
            if (socket.send(message.toString())) {
                manager.pendingSet.add(event.id)
                manager.relays.firstOrNull { it.id == url }?.sentCount?.incrementAndGet()
            } else {
                Logger.logFailure("Failed to send event to $url: ", event.id, "msg")
            }
        }

        /** Sends queued events to every relay that is connected now. */
        @JvmStatic
        fun flushQueue(manager: ConnectionManager2) {
            for ((url, socket) in manager.sockets) {
                for (event in manager.queue.takeFor(url)) sendEvent(manager, event, socket, url)
            }
            manager.onQueueSizeChanged(manager.queue.count())
        }

        /** How long a seen gift-wrap id is kept. */
        const val GIFT_WRAP_TTL_MS = 3_600_000L

        /** How often [retry] looks whether the relay's socket has opened. */
        const val RETRY_POLL_MS = 100L

        /**
         * Connects to the relay [url], attempt after attempt ([retry], each waiting the relay's
         * growing backoff), until its socket is open; a panic ends the attempts.
         */
        @JvmStatic
        suspend fun retrieveUntilSuccess(manager: ConnectionManager2, url: String) {
            while (!panicked && !manager.retry(url)) {
                // The next attempt waits longer (RelayBackoff doubles the delay).
            }
        }

        /** A reconnect delay for url has passed; a relay closed meanwhile stays closed. */
        @JvmStatic
        fun onDelayElapsed(manager: ConnectionManager2, url: String) {
            if (!manager.closedRelays.contains(url)) manager.connect(url)
        }

        @JvmStatic
        fun filterJson(filter: NostrFilter): JsonObject {
            val json = JsonObject()
            filter.ids?.let { ids -> json.add("ids", JsonArray().also { a -> ids.forEach { a.add(it) } }) }
            filter.authors?.let { authors -> json.add("authors", JsonArray().also { a -> authors.forEach { a.add(it) } }) }
            filter.kinds?.let { kinds -> json.add("kinds", JsonArray().also { a -> kinds.forEach { a.add(it) } }) }
            filter.since?.let { json.addProperty("since", it) }
            filter.until?.let { json.addProperty("until", it) }
            filter.limit?.let { json.addProperty("limit", it) }
            filter.tagFilters?.forEach { (tag, values) ->
                json.add("#$tag", JsonArray().also { a -> values.forEach { a.add(it) } })
            }
            return json
        }
    }
}
