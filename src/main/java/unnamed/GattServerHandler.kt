package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothStatusCodes
import android.os.Build
import com.torrara.noghteha.model.RoutedPacket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
    /** The GATT client's operation queue, through which writes to outbound links go, one at a time per device. */
    @JvmField @Volatile var operationQueue: OperationQueue? = null

    /** True for an ID of this device: nothing is addressed to it over a link. */
    @JvmField @Volatile var peerFilter: Function1<String, Boolean>? = null

    /** Running jobs by key; each drops its own entry when it completes (SwitchingCallback kind 0). */
    @JvmField val activeJobs = java.util.concurrent.ConcurrentHashMap<String, kotlinx.coroutines.Job>()

    /** Send jobs by transfer ID ([PacketSendLoop] stops when its job was cancelled); the transport points it at its link manager's. */
    @JvmField @Volatile var peerJobs: MutableMap<String, kotlinx.coroutines.Job> = activeJobs

    /** Fragments of large packets, sent one after the other ([PacketSendLoop] -> [PacketNotifyJob]). */
    @JvmField val writeQueue = GattWriteQueue(this)

    /** The links of this handler (the device cleanup's name for [connectionPool]). */
    val pool: ConnectionPool get() = connectionPool

    /** The outbound attempts under way in [connectionPool]. */
    val pending: java.util.concurrent.ConcurrentHashMap<String, Long> get() = connectionPool.pending

    /** The receive side's fragment manager (it also tracks the sets we send). */
    private val fragmentManager: FragmentManager?
        get() = (delegate.service.getSessionManager().delegate as? MeshSessionDelegate)?.fragments

    /**
     * A packet too long for one attribute value (512 bytes) is cut into fragments, which go out in
     * order on the links through [PacketSendLoop]; true if that was done.
     */
    private fun sendFragmented(routed: RoutedPacket, data: ByteArray, gattServer: BluetoothGattServer?,
                               characteristic: BluetoothGattCharacteristic?): Boolean {
        if (data.size <= MAX_VALUE_LENGTH || gattServer == null || characteristic == null) return false
        val manager = fragmentManager ?: return false
        @Suppress("UNCHECKED_CAST")
        val fragments = manager.createFragments(routed.packet, HexUtils.encodeHex(routed.packet.senderID)) as List<ProtocolPacket>
        if (fragments.size <= 1) return false
        val job = scope.launch { PacketSendLoop(fragments, routed.transferId, this@GattServerHandler, gattServer, characteristic).run(this) }
        // Kept by transfer ID while it runs, so MeshService.cancelTransfer can stop it.
        val transferId = routed.transferId
        if (transferId != null) {
            peerJobs[transferId] = job
            job.invokeOnCompletion { peerJobs.remove(transferId, job) }
        }
        delegate.trackSentPacket(routed.packet)
        return true
    }

    /** Sends one packet of the write queue on every link but the one it came from. */
    fun notifyPacket(routed: RoutedPacket, gattServer: BluetoothGattServer?, characteristic: BluetoothGattCharacteristic) {
        val data = routed.packet.toBinaryData() ?: return
        sendOnLinks(routed, data, gattServer, characteristic)
    }

    /** Sends [routed] on every link but the one it came from; answers how many links took it. */
    fun broadcast(
        routed: RoutedPacket,
        gattServer: BluetoothGattServer?,
        characteristic: BluetoothGattCharacteristic?
    ): Int {
        val data = routed.packet.toBinaryData() ?: return 0
        if (sendFragmented(routed, data, gattServer, characteristic)) return 1
        val sent = sendOnLinks(routed, data, gattServer, characteristic)
        if (sent > 0) delegate.trackSentPacket(routed.packet)
        return sent
    }

    private fun sendOnLinks(
        routed: RoutedPacket,
        data: ByteArray,
        gattServer: BluetoothGattServer?,
        characteristic: BluetoothGattCharacteristic?
    ): Int {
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
        for ((address, connection) in connectionPool.connections) {
            if (!connection.isClient || address == exclude || !done.add(address)) continue
            if (write(address, connection, data)) sent++
        }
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
        if (sendFragmented(routed, data, gattServer, characteristic)) return true
        val subscriber = connectionPool.subscribers.firstOrNull { it.address == address }
        val sent = if (subscriber != null && gattServer != null && characteristic != null) {
            notify(gattServer, characteristic, subscriber, data)
        } else {
            connectionPool.connections[address]?.let { write(address, it, data) } ?: false
        }
        if (sent) delegate.trackSentPacket(routed.packet)
        return sent
    }

    companion object {
        /** The longest attribute value a link carries. */
        const val MAX_VALUE_LENGTH = 512

        /** How often [routePacket] tries a packet that no link took, and the wait between tries. */
        const val ROUTE_ATTEMPTS = 3
        const val ROUTE_RETRY_DELAY_MS = 250L

        /**
         * Routes [routed]: a packet addressed to one peer goes on that peer's link when it has one,
         * any other packet (or one for a peer without a link) on every link but the one it came
         * from. A packet no link took is tried again after [ROUTE_RETRY_DELAY_MS], at most
         * [ROUTE_ATTEMPTS] times. Answers how many links took it (0 without a packet).
         */
        @JvmStatic
        suspend fun routePacket(
            handler: GattServerHandler,
            routed: RoutedPacket?,
            gattServer: BluetoothGattServer?,
            characteristic: BluetoothGattCharacteristic?
        ): Int {
            if (routed == null) return 0
            val recipient = routed.packet.recipientID
            val peerID = if (recipient == null || recipient.isEmpty() || recipient.contentEquals(EmptyBytes.BROADCAST)) {
                null
            } else {
                HexUtils.encodeHex(recipient)
            }
            // Nothing addressed to this device goes out over a link.
            if (peerID != null && handler.peerFilter?.invoke(peerID) == true) return 0
            for (attempt in 0 until ROUTE_ATTEMPTS) {
                if (attempt > 0) delay(ROUTE_RETRY_DELAY_MS)
                if (peerID != null && handler.sendToPeer(routed, peerID, gattServer, characteristic)) return 1
                val sent = handler.broadcast(routed, gattServer, characteristic)
                if (sent > 0) return sent
            }
            return 0
        }
    }

    /**
     * Queues [data] for the outbound link to [address]: the write starts once the device's earlier
     * operations are done and ends with its callback (or a timeout); writes leave in the order
     * queued. True if it was queued.
     */
    private fun write(address: String, connection: DeviceConnection, data: ByteArray): Boolean {
        val queue = operationQueue ?: return false
        val gatt = connection.gatt ?: return false
        val characteristic = connection.characteristic ?: return false
        if (!queue.active.get()) return false
        // Undispatched, so the write joins the device's queue before this returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val result = queue.dispatchWithDeadline(GattOperation(address, "WriteCharacteristic"), BleClientManager.OPERATION_TIMEOUT_MS) {
                BleClientManager.writeCharacteristic(gatt, characteristic, data)
            }
            if (result !is SuccessResult) Logger.w("Write to ${address.takeLast(8)} failed: $result")
        }
        return true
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

/** One packet for [GattServerHandler.writeQueue], with the server and characteristic to send it by. */
class GattRequest(
    @JvmField val packet: RoutedPacket,
    @JvmField val server: BluetoothGattServer?,
    @JvmField val characteristic: BluetoothGattCharacteristic,
)

/** The router's write queue: requests go out one at a time, in order, each through [PacketNotifyJob]. */
class GattWriteQueue(private val router: GattServerHandler) {
    private val requests = Channel<GattRequest>(Channel.UNLIMITED)
    @Volatile private var worker: kotlinx.coroutines.Job? = null

    fun enqueue(request: GattRequest) {
        requests.trySend(request)
        synchronized(this) {
            if (worker?.isActive != true) {
                worker = router.scope.launch {
                    for (next in requests) PacketNotifyJob(router, next.packet, next.server, next.characteristic).run()
                }
            }
        }
    }
}
