/*
 * Waits 500 ms, then removes a device from the handler's pool (GATT devices, addresses, the
 * session keyed by deviceAddress) and from pending.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.delay

public class BluetoothDeviceCleaner(
    private val service: GattServerHandler,
    private val device: BluetoothDevice,
    private val deviceAddress: String?
) {
    public suspend fun run() {
        delay(500L)
        val devices = service.pool
        
        devices.gattDevices.remove(device)
        devices.deviceAddresses.remove(device.address)
        
        // A null deviceAddress throws here, after the first two removals have already run.
        service.pool.sessions.remove(ConnectionPool.keyFactory.keyFor(deviceAddress!!))
        service.pending.remove(deviceAddress)
    }
}
