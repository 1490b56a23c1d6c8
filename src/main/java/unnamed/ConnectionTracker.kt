package unnamed

import android.bluetooth.BluetoothDevice
import com.torrara.noghteha.model.RoutedPacket

/**
 * The BLE transport's link listener (kind 15), for both the GATT server and the GATT client:
 * packets from a link go to the transport's packet callback as a [RoutedPacket] carrying the
 * sender and the link address (the announce handler binds the link to its peer).
 */
class ConnectionTracker(@JvmField val kind: Int, @JvmField val transport: BluetoothTransport) : ServerDelegate {
    override fun onPacketReceived(packet: ProtocolPacket, peerID: String, device: BluetoothDevice) {
        val address = device.address
        // Our own packets coming back over the mesh are dropped.
        if (transport.isOwnPeerId(peerID)) {
            Logger.d("Dropping own packet echoed by ${address.takeLast(8)}")
            return
        }
        val callback = transport.packetCallback
        if (callback == null) {
            Logger.w("PACKET_DROP: no packet callback for type ${ContactStore.typeName(packet.type)}")
            return
        }
        callback.onPacketReceived(RoutedPacket(packet, peerID, address))
    }

    override fun handleDevice(device: BluetoothDevice) {
        Logger.d("Link ready: ${device.address.takeLast(8)}")
        transport.connectionPool.enforceLimit()
    }

    override fun onSubscribed(device: BluetoothDevice) {
        Logger.d("Device ${device.address.takeLast(8)} subscribed to notifications")
    }

    override fun len(device: BluetoothDevice, peerID: String?) {
        val name = if (peerID != null) transport.linkManager.nameOf(peerID) else "unknown peer"
        Logger.d("Link lost: ${device.address.takeLast(8)} ($name)")
        // The mesh hears of it: a peer that no link reaches any more counts as away.
        transport.fingerprintDelegate.onLinkLost(device.address, peerID)
    }

}
