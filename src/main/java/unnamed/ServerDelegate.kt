package unnamed

import android.bluetooth.BluetoothDevice

/**
 * Listener of the BLE GATT server ([GattServerManager.serverListener]): packets written to the
 * mesh characteristic, and devices connecting, subscribing and disconnecting.
 */
interface ServerDelegate {
    /** A packet written by [device]; [peerID] is the hex of the packet's sender ID (at most 8 bytes). */
    fun onPacketReceived(packet: ProtocolPacket, peerID: String, device: BluetoothDevice)

    /** An inbound device is connected and its post-connection delay has passed. */
    fun handleDevice(device: BluetoothDevice)

    /** The device enabled notifications on the mesh characteristic, so packets can now be sent to it. */
    fun onSubscribed(device: BluetoothDevice)

    /** The device disconnected; [peerID] is the peer that was bound to its address, if any. */
    fun len(device: BluetoothDevice, peerID: String?)
}
