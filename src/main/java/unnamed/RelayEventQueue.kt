package unnamed

import com.torrara.noghteha.nostr.NostrEvent

/**
 * Events waiting for relays that had no open socket when they were published. Each entry keeps
 * the relays it still has to reach; callers lock on the queue while they change entries.
 */
class RelayEventQueue {
    @JvmField
    val entries: MutableList<QueueEntry> = ArrayList()

    @Synchronized
    fun count(): Int = entries.size

    @Synchronized
    fun add(event: NostrEvent, relays: Set<String>) {
        if (relays.isEmpty()) return
        entries.add(QueueEntry(event, relays, System.currentTimeMillis(), false))
    }

    /** Takes out the events still owed to relayUrl; entries with no relay left are removed. */
    @Synchronized
    fun takeFor(relayUrl: String): List<NostrEvent> {
        val events = ArrayList<NostrEvent>()
        val iterator = entries.listIterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val targets = entry.targetRelays as Set<*>
            if (!targets.contains(relayUrl)) continue
            events.add(entry.event)
            val remaining = targets.filterIsInstance<String>().filter { it != relayUrl }.toSet()
            if (remaining.isEmpty()) {
                iterator.remove()
            } else {
                iterator.set(QueueEntry.`copy$default`(entry, remaining, true, 0))
            }
        }
        return events
    }

    @Synchronized
    fun clear() {
        entries.clear()
    }
}
