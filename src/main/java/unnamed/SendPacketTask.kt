/*
 * Wraps one packet send as the coroutine body MeshService launches; the completion constructor
 * argument is not kept.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** MeshService.dispatchPacket's send: the packet goes to the one peer over the BLE transport. */
class SendPacketTask(
    @JvmField val recipientId: String,
    @JvmField val service: MeshService,
    @JvmField val packet: ProtocolPacket,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Runs the suspend call directly in the given continuation, returning COROUTINE_SUSPENDED if
     * the send suspends.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { service.getConnectionManager().sendPacketToPeer(packet, recipientId) }
            .startCoroutineUninterceptedOrReturn(continuation)
}
