package unnamed

import android.bluetooth.BluetoothDevice
import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The BLE links of this device by MAC address: open connections (server and client side), links
 * being set up, the devices subscribed to notifications, the peer ID bound to each address and
 * the last RSSI seen.
 */
class ConnectionRegistry {
    @JvmField val connections = ConcurrentHashMap<String, DeviceConnection>()

    /** Outbound connection attempts under way, with their start time (elapsedRealtime). */
    @JvmField val connecting = ConcurrentHashMap<String, Long>()

    /**
     * When each address last connected or dropped (elapsedRealtime); a device coming back within
     * the reconnect grace period is not counted as a new inbound link.
     */
    @JvmField val init = ConcurrentHashMap<String, Long>()

    /** Devices that enabled notifications through the CCCD. */
    @JvmField val subscribers = CopyOnWriteArrayList<BluetoothDevice>()
    @JvmField var maxSubscribers = 8

    /** Addresses that have already been sent the initial notification. */
    @JvmField val notifiedAddresses: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @JvmField val peerIds = ConcurrentHashMap<String, String>()
    @JvmField val rssiValues = ConcurrentHashMap<String, Int>()

    fun hasConnection(address: String): Boolean = connections.containsKey(address)

    fun rssiOf(address: String): Int? = rssiValues[address]

    fun updateRssi(address: String, rssi: Int) {
        rssiValues[address] = rssi
    }

    fun putConnection(address: String, connection: DeviceConnection) {
        connections[address] = connection
        connecting.remove(address)
        init[address] = SystemClock.elapsedRealtime()
        if (connection.rssi != Int.MIN_VALUE) {
            rssiValues[address] = connection.rssi
        }
    }

    fun removeConnection(address: String) {
        connections.remove(address)
        connecting.remove(address)
        peerIds.remove(address)
        notifiedAddresses.remove(address)
        subscribers.removeAll { it.address == address }
        init[address] = SystemClock.elapsedRealtime()
    }

    fun peerIdFor(address: String): String? = peerIds[address]

    fun setPeerId(address: String, peerID: String) {
        peerIds[address] = peerID
    }

    fun addressOf(peerID: String): String? = peerIds.entries.firstOrNull { it.value == peerID }?.key
}
