package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothStatusCodes
import android.os.Build
import com.torrara.noghteha.model.RoutedPacket
import kotlinx.coroutines.CoroutineScope

/**
 * The BLE transport's router: hands a packet to the links of [connectionPool], as a notification
 * to each device subscribed to the GATT server and as a write on each outbound client link (through
 * [operationQueue]). A device reachable both ways gets the packet once; the link a packet arrived
 * on never gets it back. Packets sent are reported to [delegate] for the gossip sync.
 */
class GattServerHandler(
    @JvmField @Volatile var scope: CoroutineScope,
    @JvmField val connectionPool: ConnectionPool,
    @JvmField val delegate: RssiMonitor
) {
    /** The GATT client that writes to outbound links. */
    @JvmField @Volatile var operationQueue: BleClientManager? = null

    /** True for an ID of this device: nothing is addressed to it over a link. */
    @JvmField @Volatile var peerFilter: Function1<String, Boolean>? = null

    /** Running jobs by key; each drops its own entry when it completes (SwitchingCallback kind 0). */
    @JvmField val activeJobs = java.util.concurrent.ConcurrentHashMap<String, kotlinx.coroutines.Job>()

    /** Sends [routed] on every link but the one it came from; answers how many links took it. */
    fun broadcast(
        routed: RoutedPacket,
        gattServer: BluetoothGattServer?,
        characteristic: BluetoothGattCharacteristic?
    ): Int {
        val data = routed.packet.toBinaryData() ?: return 0
        val exclude = routed.relayAddress
        val done = HashSet<String>()
        var sent = 0
        if (gattServer != null && characteristic != null) {
            for (device in connectionPool.subscribers) {
                val address = device.address
                if (address == exclude || !done.add(address)) continue
                if (notify(gattServer, characteristic, device, data)) sent++
            }
        }
        val client = operationQueue
        if (client != null) {
            for ((address, connection) in connectionPool.connections) {
                if (!connection.isClient || address == exclude || !done.add(address)) continue
                if (client.writePacket(address, data)) sent++
            }
        }
        if (sent > 0) delegate.trackSentPacket(routed.packet)
        return sent
    }

    /** Sends [routed] on the link bound to [peerID]; false when there is none or the send failed. */
    fun sendToPeer(
        routed: RoutedPacket,
        peerID: String,
        gattServer: BluetoothGattServer?,
        characteristic: BluetoothGattCharacteristic?
    ): Boolean {
        if (peerFilter?.invoke(peerID) == true) return false
        val address = connectionPool.addressOf(peerID) ?: return false
        val data = routed.packet.toBinaryData() ?: return false
        val subscriber = connectionPool.subscribers.firstOrNull { it.address == address }
        val sent = if (subscriber != null && gattServer != null && characteristic != null) {
            notify(gattServer, characteristic, subscriber, data)
        } else {
            operationQueue?.writePacket(address, data) ?: false
        }
        if (sent) delegate.trackSentPacket(routed.packet)
        return sent
    }

    private fun notify(
        server: BluetoothGattServer,
        characteristic: BluetoothGattCharacteristic,
        device: BluetoothDevice,
        data: ByteArray
    ): Boolean = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            server.notifyCharacteristicChanged(device, characteristic, false, data) == BluetoothStatusCodes.SUCCESS
        } else {
            @Suppress("DEPRECATION")
            characteristic.value = data
            @Suppress("DEPRECATION")
            server.notifyCharacteristicChanged(device, characteristic, false)
        }
    } catch (e: SecurityException) {
        Logger.w("Missing permission to notify ${device.address.takeLast(8)}: ${e.message}")
        false
    } catch (e: Exception) {
        Logger.w("Notify to ${device.address.takeLast(8)} failed: ${e.message}")
        false
    }
}
