package unnamed

import okhttp3.WebSocket

/**
 * The relay pool members MultiHolder's relay socket kind (kind 7) calls, on the app's relay
 * manager: the pool is ConnectionManager2, its relay statuses are its Connections, its outbox is
 * its RelayEventQueue of QueueEntries.
 */

/** A relay socket failed or closed with error: kept as the relay's last error, then the usual disconnect. */
fun ConnectionManager2.handleDisconnect(url: String, error: Throwable, webSocket: WebSocket) {
    val connection = connectionFor(url)
    connection.lastError = error
    connection.failureCount++
    handleDisconnect(url, webSocket)
}

/** Lock held while a socket is checked against the current one of its relay. */
val ConnectionManager2.socketLock: Any
    get() = sockets

val ConnectionManager2.relayStatuses: List<Connection>
    get() = relays

/** Relays with a connection attempt under way. */
val ConnectionManager2.pendingReconnects: MutableSet<String>
    get() = initialized

/** Reconnect delays per relay. */
val ConnectionManager2.backoffDelays: MutableMap<String, Long>
    get() = relayBackend.buckets

/** Failures per relay since its last successful connection. */
val ConnectionManager2.lastFailures: MutableMap<String, Int>
    get() = failedRelays

/** Sets the relay's state and error and tells the listener (url, connected). */
fun ConnectionManager2.updateStatus(url: String, connected: Boolean, error: Throwable?) {
    val connection = connectionFor(url)
    connection.state = if (connected) Connection.STATE_CONNECTED else Connection.STATE_DISCONNECTED
    connection.lastError = error
    listener?.invoke(url, connected)
}

/**
 * Sends the subscriptions that target url again on socket. ConnectionManager2 always resends
 * all of them, so onlyNew = false and DefaultFilters.NONE ask for what it does.
 */
fun ConnectionManager2.resubscribe(url: String, socket: WebSocket, onlyNew: Boolean, filters: DefaultFilters) {
    resubscribe(url, socket)
}

/** Events waiting for relays that were not connected when they were published. */
val ConnectionManager2.outbox: RelayEventQueue
    get() = queue

/** Publishes the queued count after the outbox changed. */
fun ConnectionManager2.refreshPending(pending: List<QueueEntry>) {
    onQueueSizeChanged(pending.size)
}

/** The queue's entries; callers hold the queue's lock while they change them. */
val RelayEventQueue.pending: MutableList<QueueEntry>
    get() = entries

/** A copy of the queued entries. */
fun RelayEventQueue.snapshot(): List<QueueEntry> = synchronized(this) { ArrayList(entries) }

val Connection.url: String
    get() = id

@Suppress("UNCHECKED_CAST")
val QueueEntry.relays: Set<String>
    get() = targetRelays as Set<String>

/** Which subscriptions a resubscribe sends: NONE restricts nothing. */
enum class DefaultFilters {
    NONE,
}

/**
 * True for a queued entry enqueued more than TTL_MILLIS before now; the relay pool drops those
 * before it sends the queue to a relay that opened.
 */
class ExpiredEntryFilter(@JvmField val queue: RelayEventQueue, @JvmField val now: Long) : (Any?) -> Boolean {
    override fun invoke(entry: Any?): Boolean = now - (entry as QueueEntry).enqueuedAt > TTL_MILLIS

    companion object {
        /** Ten minutes, the window of SizedLruCache's relay event queue. */
        const val TTL_MILLIS = 600_000L
    }
}
