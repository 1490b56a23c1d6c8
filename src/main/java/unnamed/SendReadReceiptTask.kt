package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body MeshService.sendReadReceipt launches: ReadReceiptSender, which routes the
 * receipt of a geohash peer over the mesh or Nostr and otherwise broadcasts it Noise-encrypted
 * and signed.
 */
class SendReadReceiptTask(
    @JvmField val messageID: String,
    @JvmField val recipientPeerID: String,
    @JvmField val noise: EncryptionHandler,
    @JvmField val sender: MessageSender,
    @JvmField val senderId: String,
    @JvmField val messageType: ContactStore,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ReadReceiptSender(messageID, recipientPeerID, noise, sender, senderId, messageType, continuation)
            .invoke(scope, continuation)
}
