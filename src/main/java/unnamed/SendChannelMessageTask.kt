package unnamed

import com.torrara.noghteha.model.NoghtehaMessage
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * A message for a password-protected #channel: the already encrypted [encryptedPayload] goes out
 * as an encrypted channel message with empty plain content, broadcast like a public message.
 */
class SendChannelMessageTask(
    @JvmField val senderId: String,
    @JvmField val channel: String,
    @JvmField val encryptedPayload: ByteArray,
    @JvmField val sender: MessageSender,
    @JvmField val messageType: ContactStore,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { send() }.startCoroutineUninterceptedOrReturn(continuation)

    private fun send() {
        val callbacks = sender.delegate ?: return
        val nickname = callbacks.service.delegate?.getNickname() ?: senderId
        val message = NoghtehaMessage(
            sender = nickname,
            content = "",
            timestamp = Date(),
            senderPeerID = senderId,
            channel = channel,
            encryptedContent = encryptedPayload,
            isEncrypted = true,
        )
        SendPublicMessageTask.broadcastMessage(callbacks, senderId, message, messageType)
    }
}
