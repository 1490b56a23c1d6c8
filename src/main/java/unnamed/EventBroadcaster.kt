/*
 * Sends a Nostr event to each listed relay that has an open socket in the pool, after an optional
 * 100 ms wait. It then shrinks the event's queue entry by the relays reached, removing the entry
 * once none are left. The counts and Tor state read here feed only status strings.
 */
package unnamed

import com.torrara.noghteha.nostr.NostrEvent
import kotlinx.coroutines.delay
import okhttp3.WebSocket as RelaySocket

public class EventBroadcaster(
    private val pool: ConnectionManager2,
    private val relays: List<String>,
    private val event: NostrEvent
) {
    public suspend fun run() {
        if (pool.waitBeforeSend) delay(100)
        val targetRelays = relays
        val targets = pool
        
        val count = targetRelays.count { targets.sockets.containsKey(it) }
        
        val torStatus = AppInitializer2.torStatus.value.state
        val logger = AppInitializer2.torStatus.value.isFallbackActive
        
        // Status messages are built here but not written anywhere.
        if (count == 0) {
            val noRelaysMessage =
                "NO CONNECTED RELAYS for event kind=${event.getKind()} id=${TextCuts.head(16, event.getId())}..."
            val queuedMessage =
                "   Message queued (queue size: ${pool.queue.count()}). Tor state: $torStatus, Fallback: $logger"
            if (torStatus != TorState.STARTING) {
                TorState.BOOTSTRAPPING
            }
        } else {
            val sendingMessage = "Sending event kind=${event.getKind()} to $count/${relays.size} connected relays"
        }
        
        val connectedRelays = mutableListOf<String>()
        // Relays without a socket are skipped, and they remain in the queue entry.
        for (url in relays) {
            val socket = targets.sockets[url] as RelaySocket?
            if (socket != null) {
                ConnectionManager2.sendEvent(targets, event, socket, url)
                connectedRelays.add(url)
            }
        }
        
        if (connectedRelays.isNotEmpty()) {
            val queue = pool.queue
            val delivered = Collections2.toSet(connectedRelays)
            // The queue is locked so the position found stays valid while the entry is replaced or
            // removed.
            synchronized(queue) {
                if (delivered.isNotEmpty()) {
                    val entries = queue.entries
                    // Matching is by identity, so an equal but distinct event object is not found
                    // and the queue is left unchanged.
                    val position = entries.indexOfFirst { it.event === event }
                    if (position >= 0) {
                        // For example, targets {a, b, c} minus delivered {a, c} leaves {b}, so the
                        // entry is replaced; delivered {a, b, c} would empty it and remove it.
                        val remaining = SetOps.minus(entries[position].targetRelays, delivered)
                        if (remaining.isEmpty()) {
                            entries.removeAt(position)
                        } else {
                            entries[position] = QueueEntry.`copy$default`(entries[position], remaining, true, 5)
                        }
                    }
                }
            }
            // Called only when at least one relay was sent to, and only after the lock is
            // released.
            pool.onQueueSizeChanged(pool.queue.count())
        }
    }
}
