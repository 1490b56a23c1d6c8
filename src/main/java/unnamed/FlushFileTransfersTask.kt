package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body MeshService.flushPendingFileTransfers launches: sends the file transfers
 * queued for [peerId] while it had no session (flushPendingTransfers in PendingTransferFlusher.kt).
 * The per-peer [inProgress] flag is released at the end.
 */
class FlushFileTransfersTask(
    @JvmField val sender: MessageSender,
    @JvmField val inProgress: AtomicBoolean,
    @JvmField val peerId: String,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { flushPendingTransfers(sender, peerId, inProgress) }
            .startCoroutineUninterceptedOrReturn(continuation)
}
