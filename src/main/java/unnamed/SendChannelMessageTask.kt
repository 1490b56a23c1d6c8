package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launch form MeshService uses for a password-protected #channel message: SendEncryptedMessage
 * sends the already encrypted [encryptedPayload] as an encrypted channel message.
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
        SendEncryptedMessage(senderId, channel, encryptedPayload, sender, messageType, continuation).invoke(scope, continuation)
}
