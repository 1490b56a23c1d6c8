package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job

/**
 * Retry state of one handshake we sent: the packet to retransmit, when it started and how many
 * retransmits it has used. The retry job is the one HandshakeTracker cancels.
 */
class HandshakeState(@JvmField val payload: ByteArray, @JvmField val id: String) {
    @JvmField val startTime: Long = System.currentTimeMillis()
    @JvmField @Volatile var lastSentAt: Long = startTime
    @JvmField @Volatile var status: String = "INITIATED"
    @JvmField val attempts = AtomicInteger(0)
    // The tracker logs the same counter as retries.
    @JvmField val retries: AtomicInteger = attempts
    @JvmField @Volatile var job: Job? = null

    var retryJob: Job?
        get() = job
        set(value) {
            job = value
        }
}
