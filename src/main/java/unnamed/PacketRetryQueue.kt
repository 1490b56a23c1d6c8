/*
 * Holds routed packets that failed to send and resends them on a backoff schedule until they
 * succeed, expire or use up five attempts. enqueue gives each packet a priority, a time-to-live
 * and a first retry time 500 ms out. It also records a dedup key from packetKey so the same packet
 * is not queued twice. processQueue runs under the dispatcher mutex: it drops expired and
 * exhausted entries through dropListener, calls retryPredicate for due entries in priority order,
 * and re-queues failed ones with a longer delay. A key stays in pendingKeys from enqueue until its
 * entry is dropped or resent successfully.
 */
package unnamed

import com.torrara.noghteha.model.RoutedPacket
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicLong
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import unnamed.ContactStore.typeName
import unnamed.WifiAwareConnector.PacketSink

class PacketRetryQueue(@JvmField @Volatile var scope: CoroutineScope) {

    /**
     * processQueue removes each handled entry and offers a fresh copy for a failed retry rather
     * than editing the entry in place.
     */
    internal val queue = PriorityBlockingQueue<PendingPacket>()
    /**
     * Maps each dedup key to its enqueue time. A key leaves only when its entry is dropped or
     * resent successfully, so an entry waiting after a failed retry still blocks duplicates.
     */
    private val pendingKeys = ConcurrentHashMap<String, Long>()
    /**
     * Held for the whole of processQueue so two passes never handle the same entries at once;
     * enqueue does not take it.
     */
    internal val dispatcher = Mutex()

    var sink: PacketSink? = null

    /**
     * Running totals: queued grows on each enqueue, retried on each successful resend, and expired
     * and maxRetried on each entry dropped for that cause.
     */
    private val queuedCount = AtomicLong(0)
    private val retriedCount = AtomicLong(0)
    private val expiredCount = AtomicLong(0)
    private val maxRetriedCount = AtomicLong(0)

    /**
     * Returns true when the resend worked; when it is null, processQueue counts every attempt as a
     * failure.
     */
    var retryPredicate: ((RoutedPacket) -> Boolean)? = null
    /**
     * Receives the packet and a reason: "Expired", "Max retries" or "Queue full".
     */
    var dropListener: ((RoutedPacket, String) -> Unit)? = null

    /** The BLE transport's names for the resend and the drop listener. */
    var retryHandler: ((RoutedPacket) -> Boolean)?
        get() = retryPredicate
        set(value) {
            retryPredicate = value
        }
    var counter: ((RoutedPacket, String) -> Unit)?
        get() = dropListener
        set(value) {
            dropListener = value
        }

    /** The running RetryLoop. */
    @JvmField @Volatile var job: Job? = null

    companion object {
        private val random = SecureRandom()

        /**
         * Builds senderHex_timestamp_typeName_payloadId, so two packets share a key only if all
         * four parts match.
         */
        private fun packetKey(routed: RoutedPacket): String {
            val packet = routed.packet
            // Payload ID from the first 8 bytes of its SHA-256 digest
            val payloadId = try {
                val digest = MessageDigest.getInstance("SHA-256")
                val hash = digest.digest(packet.payload)
                hash.copyOfRange(0, 8).toHex()
            } catch (e: Exception) {
                DebugLog.log("Payload digest failed, falling back to content hash: ${e.message}")
                val contentHash = Arrays.hashCode(packet.payload)
                contentHash.toString(16)
            }
            return listOf(
                packet.senderID.toHex(),
                packet.timestamp.toString(),
                typeName(packet.type),
                payloadId
            ).joinToString("_")
        }

        /** Runs queue.processQueue; the Java frame LoaderContinuation re-enters it here. */
        @JvmStatic
        suspend fun processQueue(queue: PacketRetryQueue) = queue.processQueue()
    }

    suspend fun processQueue() = dispatcher.withLock {
        val now = System.currentTimeMillis()
        val toRemove = mutableListOf<PendingPacket>()
        val toRetry = mutableListOf<PendingPacket>()

        for (pending in queue) {
            // Expiry is checked before the retry limit, so an entry that is both expired and
            // exhausted is counted as expired.
            if (System.currentTimeMillis() > pending.expiresAt) {
                toRemove.add(pending)
                expiredCount.incrementAndGet()
                val typeName = PacketType.fromCode(pending.packet.packet.type)?.name ?: "UNKNOWN"
                DebugLog.log("PACKET_EXPIRED: type=$typeName after ${(now - pending.enqueuedAt) / 1000}s")
            } else if (pending.retryCount >= 5) {
                toRemove.add(pending)
                maxRetriedCount.incrementAndGet()
                val typeName = PacketType.fromCode(pending.packet.packet.type)?.name ?: "UNKNOWN"
                DebugLog.log("PACKET_MAX_RETRIES: type=$typeName after 5 attempts")
            } else if (System.currentTimeMillis() >= pending.nextRetryAt) {
                toRetry.add(pending)
            }
        }

        if (toRemove.isNotEmpty()) {
            queue.removeAll(toRemove.toSet())
            for (pending in toRemove) {
                pendingKeys.remove(packetKey(pending.packet))
                // The reason is worked out again from the clock at this point, not taken from the
                // branch above.
                dropListener?.invoke(
                    pending.packet,
                    if (System.currentTimeMillis() > pending.expiresAt) "Expired" else "Max retries"
                )
            }
        }

        val highPriority: List<PendingPacket>
        val lowPriority: List<PendingPacket>
        // Lower numbers come first, and ties go to the entry enqueued earlier. Priorities 0 and 1
        // form the high group.
        val sorted = toRetry.sortedWith(compareBy({ it.priority }, { it.enqueuedAt }))
        highPriority = sorted.filter { it.priority <= 1 }
        lowPriority = sorted.filter { it.priority > 1 }

        val results = mutableSetOf<PendingPacket>()
        val newPackets = mutableListOf<PendingPacket>()
        var highIndex = 0
        val highQueue = ArrayDeque(highPriority)
        val lowQueue = ArrayDeque(lowPriority)

        // Up to five high-priority retries before one low-priority retry
        while (highQueue.isNotEmpty() || lowQueue.isNotEmpty()) {
            // highIndex counts consecutive high picks. After five, one low entry is taken and the
            // count resets, so seven high (H) and two low (L) entries run as H H H H H L H H L.
            // Once the low queue is empty, high entries keep going whatever the count.
            val pending = if (highQueue.isNotEmpty() && (highIndex < 5 || lowQueue.isEmpty())) {
                highIndex++
                highQueue.removeFirst()
            } else if (lowQueue.isNotEmpty()) {
                highIndex = 0
                lowQueue.removeFirst()
            } else {
                break
            }

            // An exception from retryPredicate is caught and treated as a failed attempt so the
            // rest of the batch still runs.
            val success = try {
                retryPredicate?.invoke(pending.packet) ?: false
            } catch (e: Exception) {
                DebugLog.log("Retry failed with exception: ${e.message}")
                false
            }
            if (success) {
                // Both branches add the entry to results so the old entry is removed below; only
                // the failure branch adds a replacement.
                results.add(pending)
                pendingKeys.remove(packetKey(pending.packet))
                retriedCount.incrementAndGet()
                val typeName = PacketType.fromCode(pending.packet.packet.type)?.name ?: "UNKNOWN"
                DebugLog.log("PACKET_RETRY_SUCCESS: type=$typeName after ${pending.retryCount + 1} attempts")
            } else {
                results.add(pending)
                val newRetryCount = pending.retryCount + 1
                // Exponential backoff with up to 20% jitter, capped at 10 seconds
                val baseDelay = 500L * (1 shl minOf(newRetryCount, 5))
                val jitter = (0.2 * (random.nextDouble() * baseDelay)).toLong()
                val nextRetryDelay = minOf(baseDelay + jitter, 10000L)
                newPackets.add(
                    pending.copy(
                        retryCount = newRetryCount,
                        nextRetryAt = System.currentTimeMillis() + nextRetryDelay
                    )
                )
                val typeName = PacketType.fromCode(pending.packet.packet.type)?.name ?: "UNKNOWN"
                DebugLog.log("PACKET_RETRY_FAILED: type=$typeName, attempt=${pending.retryCount + 1}/5")
            }
        }

        if (results.isNotEmpty()) {
            // Old entries are removed first, then the rescheduled copies are offered with their
            // new retryCount and nextRetryAt.
            queue.removeAll(results)
        }

        for (packet in newPackets) {
            queue.offer(packet)
        }
    }

    fun enqueue(packet: RoutedPacket, reason: DropReason) {
        val key = packetKey(packet)
        // A pending key means the same packet is already waiting, so the call returns without
        // notifying dropListener.
        if (pendingKeys.containsKey(key)) {
            DebugLog.log("Skipping duplicate packet: $key")
            return
        }

        // At 500 entries the packet is refused and reported as "Queue full", and nothing is
        // recorded in pendingKeys.
        if (queue.size >= 500) {
            DebugLog.log("PACKET_QUEUE_FULL: Cannot queue packet type ${typeName(packet.packet.type)} - queue at capacity (500)")
            dropListener?.invoke(packet, "Queue full")
            return
        }

        val now = System.currentTimeMillis()
        val msgType = PacketType.fromCode(packet.packet.type)
        // Values 0 and 1 fall in processQueue's high group. Values 2 to 4 are low and get at most
        // one retry per five high ones while high entries remain.
        val replayPriority = when (msgType) {
            PacketType.ANNOUNCE, PacketType.LEAVE -> 0
            PacketType.MESSAGE, PacketType.PRIVATE_MESSAGE -> 1
            PacketType.NOISE_HANDSHAKE -> 3
            PacketType.NOISE_ENCRYPTED -> 4
            PacketType.FRAGMENT -> 4
            else -> 2
        }
        // A FRAGMENT queued at time t expires at t + 120000 ms. Its attempts, due at about t + 500
        // ms and then after delays near 1, 2, 4 and 8 seconds, fit well inside that window if
        // processQueue runs often enough.
        val ttlMs = when (PacketType.fromCode(packet.packet.type)) {
            PacketType.ANNOUNCE -> 5 * 60 * 1000L
            PacketType.MESSAGE -> 5 * 60 * 1000L
            PacketType.LEAVE -> 5 * 60 * 1000L
            PacketType.PRIVATE_MESSAGE -> 5 * 60 * 1000L
            PacketType.NOISE_ENCRYPTED, PacketType.FRAGMENT -> 2 * 60 * 1000L
            else -> 60 * 1000L
        }

        // The first attempt is due 500 ms from now, with a retry count of 0.
        queue.offer(PendingPacket(
            packet,
            now,
            now + ttlMs,
            replayPriority,
            0,
            now + 500L,
            reason
        ))
        // The key is recorded only after the entry has been offered.
        pendingKeys[key] = now
        queuedCount.incrementAndGet()
        val typeName = PacketType.fromCode(packet.packet.type)?.name ?: typeName(packet.packet.type)
        DebugLog.log("PACKET_QUEUED: type=$typeName, priority=$replayPriority, reason=$reason, queue_size=${queue.size}")
    }
}
