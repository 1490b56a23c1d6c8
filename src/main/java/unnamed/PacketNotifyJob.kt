/*
 * Wraps one notifyPacket call as a suspending job, passing on the packet, server and
 * characteristic captured at construction unchanged.
 */
package unnamed

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import com.torrara.noghteha.model.RoutedPacket

class PacketNotifyJob(
    val manager: GattServerHandler,
    val packet: RoutedPacket,
    val gattServer: BluetoothGattServer?,
    val characteristic: BluetoothGattCharacteristic,
) {
    suspend fun run() {
        manager.notifyPacket(packet, gattServer, characteristic)
    }
}
