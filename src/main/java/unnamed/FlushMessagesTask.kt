package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the private messages queued for [peerId] while it had no session (MeshService.
 * flushPendingMessages). The queue is taken out of the map first, so messages that fail again are
 * queued afresh by the send path; forwarded messages go out as forwards. The per-peer
 * [inProgress] flag is always released at the end.
 */
class FlushMessagesTask(
    @JvmField val sender: MessageSender,
    @JvmField val inProgress: AtomicBoolean,
    @JvmField val peerId: String,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { flush() }.startCoroutineUninterceptedOrReturn(continuation)

    private fun flush() {
        try {
            val queue = sender.pendingMessages.remove(peerId) as CopyOnWriteArrayList<*>? ?: return
            Logger.debug("Flushing ", queue.size, " pending messages for $peerId", "msg")
            for (item in queue) {
                val message = item as PeerSession
                val original = message.original
                if (original != null) {
                    sender.sendPrivateForwardedMessage(original, peerId, message.recipientNickname)
                } else {
                    sender.sendPrivateMessage(message.content, peerId, message.recipientNickname, message.messageId)
                }
            }
        } finally {
            inProgress.set(false)
        }
    }
}
