package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by the transport's stale-connection handler (RoutedPacketHandler kind 1):
 * the link to [deviceAddress] no longer carries traffic, so it is released from the pool (its GATT
 * client disconnected and closed, or the inbound link cancelled on the server).
 */
class StaleConnectionTask(
    private val transport: BluetoothTransport,
    private val deviceAddress: String,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        transport.connectionPool.releaseConnection(deviceAddress)
        return Unit
    }
}
