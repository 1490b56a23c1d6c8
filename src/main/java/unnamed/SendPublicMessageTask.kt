package unnamed

import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.RoutedPacket
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * A public mesh message (or a #channel message when [channel] is set) from [senderId]: encoded as
 * a MESSAGE packet with the sender's hop limit, signed, broadcast to every reachable peer and
 * tracked for sync. The sender name is the delegate's nickname, else the peer ID.
 */
class SendPublicMessageTask(
    @JvmField val channel: String?,
    @JvmField val senderId: String,
    @JvmField val content: String,
    @JvmField val mentions: List<*>,
    @JvmField val sender: MessageSender,
    @JvmField val messageType: ContactStore,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { send() }.startCoroutineUninterceptedOrReturn(continuation)

    private fun send() {
        val callbacks = sender.delegate ?: return
        val service = callbacks.service
        val nickname = service.delegate?.getNickname() ?: senderId
        val message = NoghtehaMessage(
            sender = nickname,
            content = content,
            timestamp = Date(),
            senderPeerID = senderId,
            mentions = mentions.map { it.toString() }.ifEmpty { null },
            channel = channel,
        )
        broadcastMessage(callbacks, senderId, message, messageType)
    }

    companion object {
        /** Encodes, signs, broadcasts and tracks one message; logs and drops it if it cannot be encoded. */
        @JvmStatic
        fun broadcastMessage(callbacks: RssiMonitor, senderId: String, message: NoghtehaMessage, messageType: ContactStore) {
            val payload = message.toBinaryPayload()
            if (payload == null) {
                Logger.error("Message ${message.id} could not be encoded, not sent")
                return
            }
            val packet = ProtocolPacket(
                1.toByte(), PacketType.MESSAGE.code, MeshService.peerIdToBytes(senderId), null,
                System.currentTimeMillis(), payload, null, messageType.ttl,
            )
            val service = callbacks.service
            val signed = service.signPacket(packet) ?: packet
            MeshService.broadcastPacket(service, RoutedPacket(signed))
            callbacks.trackPacket(signed)
        }
    }
}
