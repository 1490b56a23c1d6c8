package unnamed

/** A copy of the queued packet with the given retry state (the retry queue's data-class copy). */
fun PendingPacket.copy(
    retryCount: Int = this.retryCount,
    nextRetryAt: Long = this.nextRetryAt,
    enqueuedAt: Long = this.enqueuedAt
): PendingPacket = PendingPacket(packet, enqueuedAt, expiresAt, priority, retryCount, nextRetryAt, reason)
