/*
 * Acts as a coroutine body that waits out a post-connection delay taken from the GATT server
 * manager. After the wait it hands the device to the server listener, but only if the server is
 * still running. invoke starts run directly on the given continuation, so the object can be
 * launched as a plain function-typed block.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

public class BluetoothConnectionDelay(
    private val manager: GattServerManager,
    private val device: BluetoothDevice
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** The coroutine-body form the GATT server callbacks launch. */
    constructor(manager: GattServerManager, device: BluetoothDevice, completion: Continuation<*>?) : this(manager, device)

    /**
     * startCoroutineUninterceptedOrReturn gives COROUTINE_SUSPENDED while run is suspended, and
     * otherwise gives run's result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)

    public suspend fun run() {
        val factor = DeviceQuirks.deviceType()
        
        val manager = manager
        
        val delayLong = GattServerManager.computeLimit(manager)
        val devicePrefix = TextCuts.clip(8, device.address)
        // Message is built here but not written anywhere.
        val logMessage = buildString {
            append("Server: Post-connection delay of ")
            append(delayLong)
            append("ms for ")
            append(devicePrefix)
            append(" (")
            append(factor)
            append(" device)")
        }
        
        // computeLimit is called a second time, and this second value is the one actually waited
        // on.
        val currentDelay = GattServerManager.computeLimit(manager)
        
        delay(currentDelay)
        
        // The check follows the delay so a server stopped during the wait does not receive the
        // device.
        if (manager.serverRunning.get()) {
            manager.serverListener.handleDevice(device)
        }
    }
}
