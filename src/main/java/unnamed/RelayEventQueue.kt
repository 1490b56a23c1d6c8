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

    /** The number of queued events. */
    fun counts(): Int = count()

    /**
     * Drops events queued more than [TTL_MS] before [now], and from the rest the relays not in
     * [relays]; an event left with no relay goes too. Returns how many events were dropped.
     */
    @Synchronized
    fun dropExpired(now: Long, relays: Set<String>): Int {
        val before = entries.size
        entries.removeAll { now - it.enqueuedAt > TTL_MS }
        val iterator = entries.listIterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val targets = (entry.targetRelays as Set<*>).filterIsInstance<String>()
            val kept = targets.filter { it in relays }.toHashSet()
            if (kept.isEmpty()) {
                iterator.remove()
            } else if (kept.size != targets.size) {
                iterator.set(QueueEntry.`copy$default`(entry, kept, false, 13))
            }
        }
        return before - entries.size
    }

    @Synchronized
    fun clear() {
        entries.clear()
    }

    companion object {
        /** How long an event waits in the queue for its relays (the relay queue's window). */
        const val TTL_MS = 600_000L
    }
}
