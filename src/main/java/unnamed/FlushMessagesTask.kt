package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body MeshService.flushPendingMessages launches: sends the private messages queued
 * for [peerId] while it had no session (PendingMessageFlusher.kt). The per-peer [inProgress] flag
 * is released at the end.
 */
class FlushMessagesTask(
    @JvmField val sender: MessageSender,
    @JvmField val inProgress: AtomicBoolean,
    @JvmField val peerId: String,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { PendingMessageFlusher(sender, inProgress, peerId).flush() }
            .startCoroutineUninterceptedOrReturn(continuation)
}
