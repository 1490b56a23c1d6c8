package unnamed

import com.torrara.noghteha.model.NoghtehaMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * A forwarded public message: [message] (already marked forwarded by the caller) is sent under
 * our [senderId] and broadcast like any public message.
 */
class SendForwardedMessageTask(
    // MeshService passes null here; the message itself carries everything sent.
    unused: Any?,
    @JvmField val message: NoghtehaMessage,
    @JvmField val senderId: String,
    @JvmField val sender: MessageSender,
    @JvmField val messageType: ContactStore,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { send() }.startCoroutineUninterceptedOrReturn(continuation)

    private fun send() {
        val callbacks = sender.delegate ?: return
        SendPublicMessageTask.broadcastMessage(callbacks, senderId, message.copy(senderPeerID = senderId), messageType)
    }
}
