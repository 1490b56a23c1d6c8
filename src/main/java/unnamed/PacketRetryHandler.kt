package unnamed

import com.torrara.noghteha.model.RoutedPacket
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Sends packets with retries, one processor per message ID: the ID's channel (500 slots) is drained
 * in order by a RetryWorker in [scope] (SwitchingCallback kind 23). A processor whose channel
 * failed is cancelled, closed and made again (MultiActionLambda's default kind). Packets the
 * transport dropped go to [retryChannel] and are sent again by the retry loop.
 */
class PacketRetryHandler(
    @JvmField val scope: CoroutineScope,
    /** One send attempt; true when the packet went out. */
    private val attempt: (Any) -> Boolean,
    private val maxAttempts: Int = 3,
    private val retryDelayMs: Long = 1000L,
    /**
     * How long the dropped-packet retry loop waits for a dropped packet before it looks again, and
     * how long an idle processor waits before it ends.
     */
    @JvmField val retryTimeout: Long = 5000L,
) {
    /** Packets the transport dropped, waiting for the retry loop (runDroppedPacketRetry). */
    @JvmField val retryChannel = Channel<DroppedPacketEntry>(Channel.UNLIMITED)

    /** Running processors by message ID. */
    @JvmField val processors = ConcurrentHashMap<String, ChannelJob>()

    /** The packet a processor is sending right now; null while none is. */
    @JvmField @Volatile var state: Any? = null

    /** Log label of the processor for [key]. */
    fun describeProcessor(key: String): String {
        val job = processors[key]?.job
        return "$key (" + (if (job != null && job.isActive) "running" else "stopped") + ")"
    }

    /** Queues [packet] for [messageId]; a processor is started when none is running. */
    fun enqueue(messageId: String, packet: Any) {
        while (true) {
            val processor = processorFor(messageId)
            val result = processor.channel.trySend(packet)
            if (result.isSuccess) return
            // A closed channel belongs to a processor that has finished; any other failure gets
            // the processor stopped first. Either way a new processor takes the packet.
            if (!result.isClosed) MultiActionLambda(5, this, messageId).invoke(messageId, processor)
            processors.remove(messageId, processor)
        }
    }

    private fun processorFor(messageId: String): ChannelJob =
        processors.computeIfAbsent(messageId) { SwitchingCallback(23, this, messageId).invoke(it) as ChannelJob }

    /**
     * Sends the packets queued for [messageId] in order. After retryTimeout without a new packet
     * the processor ends: it leaves [processors] and closes its channel, and packets that came in
     * before the close are still sent.
     */
    suspend fun drain(messageId: String, channel: Channel<Any>) {
        try {
            while (true) {
                val packet = withTimeoutOrNull(retryTimeout) { channel.receiveCatching().getOrNull() } ?: break
                send(messageId, packet)
            }
        } finally {
            processors.computeIfPresent(messageId) { _, processor -> if (processor.channel === channel) null else processor }
            channel.close()
        }
        for (packet in channel) send(messageId, packet)
    }

    private suspend fun send(messageId: String, packet: Any) {
        if (!sendWithRetry(packet)) {
            Logger.debug("Giving up on packet for ", messageId, " after $maxAttempts attempts", "PacketRetryHandler")
        }
    }

    /** Hands a dropped packet to the retry loop. */
    fun onPacketDropped(packet: RoutedPacket, reason: DropReason) {
        retryChannel.trySend(DroppedPacketEntry(0, System.currentTimeMillis(), reason, packet))
    }

    /** Sends a dropped packet again, with retries. */
    suspend fun retryPacket(entry: DroppedPacketEntry) {
        if (!sendWithRetry(entry.packet)) {
            Logger.debug("Dropped packet not delivered on retry: ", entry.reason, "PacketRetryHandler")
        }
    }

    /** Tries [packet] up to maxAttempts times, waiting retryDelayMs between attempts. */
    suspend fun sendWithRetry(packet: Any?): Boolean {
        if (packet == null) return false
        state = packet
        try {
            for (i in 1..maxAttempts) {
                val sent = try {
                    attempt(packet)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.debug("Send attempt $i failed: ", e.message, "PacketRetryHandler")
                    false
                }
                if (sent) return true
                if (i < maxAttempts) delay(retryDelayMs)
            }
            return false
        } finally {
            state = null
        }
    }
}
