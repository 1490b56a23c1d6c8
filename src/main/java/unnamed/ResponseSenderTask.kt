package unnamed

import android.bluetooth.BluetoothDevice
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that sends the GATT success response for a descriptor write ([StartResponseSender]). */
class ResponseSender(
    private val manager: GattServerManager,
    private val device: BluetoothDevice,
    private val requestId: Int,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private suspend fun run() {
        manager.StartResponseSender(device, requestId)
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * Coroutine body launched when a device enables notifications: after a short pause, and while the
 * server still runs, the server listener is told the device is subscribed.
 */
class SubscriptionSetupTask(
    private val manager: GattServerManager,
    private val device: BluetoothDevice,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private suspend fun run() {
        kotlinx.coroutines.delay(100)
        if (manager.serverRunning.get()) {
            manager.serverListener.onSubscribed(device)
        }
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}
