package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the file transfers queued for [peerId] while it had no session (MeshService.
 * flushPendingFileTransfers), with their already encoded payloads. The queue is taken out of the
 * map first, so a transfer that fails again is queued afresh by the send path. The per-peer
 * [inProgress] flag is always released at the end.
 */
class FlushFileTransfersTask(
    @JvmField val sender: MessageSender,
    @JvmField val inProgress: AtomicBoolean,
    @JvmField val peerId: String,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { flush() }.startCoroutineUninterceptedOrReturn(continuation)

    private fun flush() {
        try {
            val queue = sender.pendingFileTransfers.remove(peerId) as CopyOnWriteArrayList<*>? ?: return
            Logger.debug("Flushing ", queue.size, " pending file transfers for $peerId", "msg")
            for (item in queue) {
                val transfer = item as TimestampedFileTransfer
                sender.sendFilePrivate(peerId, transfer.packet, transfer.preEncodedPayload, false)
            }
        } finally {
            inProgress.set(false)
        }
    }
}
