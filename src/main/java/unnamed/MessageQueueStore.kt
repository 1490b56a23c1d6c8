package unnamed

/**
 * The message router's outbox: private messages waiting for a peer, queued by contact key (peer
 * id or fingerprint), oldest first. Every access holds [lock].
 */
class MessageQueueStore {
    @JvmField
    val lock = Any()

    @JvmField
    val queuesByContact = LinkedHashMap<String, MutableList<OutboxMessage>>()

    /** Removes and returns the queue for contact (empty when there is none). */
    fun take(contact: String): List<OutboxMessage> = synchronized(lock) {
        queuesByContact.remove(contact) ?: emptyList()
    }

    /** Queues message for contact, behind what already waits for it. */
    fun add(contact: String, message: OutboxMessage) {
        synchronized(lock) { queuesByContact.getOrPut(contact) { ArrayList() }.add(message) }
    }

    /** Drops messageID from whichever queue holds it; true if one did. */
    fun remove(messageID: String): Boolean = synchronized(lock) {
        val queue = queuesByContact.entries.firstOrNull { (_, messages) -> messages.any { it.messageID == messageID } } ?: return false
        queue.value.removeAll { it.messageID == messageID }
        if (queue.value.isEmpty()) queuesByContact.remove(queue.key)
        true
    }

    fun snapshot(): Map<String, List<OutboxMessage>> = synchronized(lock) {
        queuesByContact.mapValues { ArrayList(it.value) }
    }

    fun replaceAll(queues: Map<String, List<OutboxMessage>>) {
        synchronized(lock) {
            queuesByContact.clear()
            for ((contact, queue) in queues) {
                if (queue.isNotEmpty()) queuesByContact[contact] = ArrayList(queue)
            }
        }
    }

    fun clear() {
        synchronized(lock) { queuesByContact.clear() }
    }
}
