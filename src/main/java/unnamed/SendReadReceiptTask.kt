package unnamed

import com.torrara.noghteha.model.NoisePayload
import com.torrara.noghteha.model.NoisePayloadType
import com.torrara.noghteha.model.RoutedPacket
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * MeshService.sendReadReceipt's send: the message ID goes Noise-encrypted as a READ_RECEIPT
 * payload to the recipient, in a signed NOISE_ENCRYPTED packet with the sender's hop limit. Without
 * a session a handshake is started and the receipt is dropped.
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
        suspend { send() }.startCoroutineUninterceptedOrReturn(continuation)

    private fun send() {
        val callbacks = sender.delegate ?: return
        if (!noise.hasSession(recipientPeerID)) {
            MeshLog.debug("MeshMessageSender", "No session with ${recipientPeerID.take(8)}, read receipt for $messageID not sent")
            callbacks.initiateHandshake(recipientPeerID)
            return
        }
        try {
            val encrypted = noise.encrypt(
                NoisePayload(NoisePayloadType.READ_RECEIPT, messageID.toByteArray(Charsets.UTF_8)).encode(),
                recipientPeerID,
            )
            val packet = ProtocolPacket(
                1.toByte(), PacketType.NOISE_ENCRYPTED.code, MeshService.peerIdToBytes(senderId),
                MeshService.peerIdToBytes(recipientPeerID), System.currentTimeMillis(), encrypted, null, messageType.ttl,
            )
            val service = callbacks.service
            val signed = service.signPacket(packet) ?: packet
            MeshService.broadcastPacket(service, RoutedPacket(signed))
        } catch (e: Exception) {
            MeshLog.warn("MeshMessageSender", "Failed to send read receipt for $messageID: ${e.message}")
        }
    }
}
