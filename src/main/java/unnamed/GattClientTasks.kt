package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/*
 * The coroutine bodies GattClientCallback launches on the client's scope.
 */

/** An outbound link came up: its setup (MTU, discovery, subscription) runs through the operation queue. */
class ConnectSetup(
    private val client: BleClientManager,
    private val gatt: BluetoothGatt,
    private val address: String,
    private val rssi: Int,
    private val device: BluetoothDevice,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { client.setUpLink(gatt) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** A link the pool evicted has dropped: only its GATT client is left to close. */
class DisconnectCleanup(
    private val gatt: BluetoothGatt,
    private val client: BleClientManager,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val address = gatt.device.address
        closeGatt(gatt, address)
        client.evictedDevices.remove(address)
        return Unit
    }
}

/** A link has dropped and its state is cleared: the GATT client is closed. */
class ReleaseCleanup(
    private val gatt: BluetoothGatt,
    private val client: BleClientManager,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val address = gatt.device.address
        closeGatt(gatt, address)
        client.inFlightGatts.remove(address, gatt)
        return Unit
    }
}

/**
 * A packet the peer notified: handed to the client's listener, then the wake lock taken for it is released.
 * The callback creates the tasks in arrival order, but the client's IO scope may start them in any order:
 * each task hands on the oldest packet still queued for its client, one at a time, so a session's packets
 * (a handshake's last message, then the first packet it protects) keep their order.
 */
class NotificationTask(
    private val data: ByteArray,
    private val client: BleClientManager,
    private val device: BluetoothDevice,
    private val address: String,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private val queue = synchronized(queues) { queues.getOrPut(client) { java.util.ArrayDeque() } }

    init {
        synchronized(queue) { queue.add(this) }
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        synchronized(queue) { queue.poll()?.handOn() }
        return Unit
    }

    private fun handOn() {
        try {
            client.handleNotification(device, data)
        } catch (e: Exception) {
            Logger.w("Client: Failed to handle packet from ${address.takeLast(8)}: ${e.message}")
        } finally {
            val wakeLock = BleClientManager.getWakeLock(client)
            try {
                if (wakeLock.isHeld) wakeLock.release()
            } catch (e: Exception) {
                // Released by its timeout
            }
        }
    }

    private companion object {
        val queues = java.util.WeakHashMap<BleClientManager, java.util.ArrayDeque<NotificationTask>>()
    }
}

/**
 * Status 133 from many devices at once: the Bluetooth stack itself is in trouble. The scan and
 * the attempts under way are stopped, and after a pause the scan starts again (if it ran).
 */
class GlobalErrorRecovery(
    private val transport: BluetoothTransport,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { recover() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun recover() {
        val client = transport.clientManager
        Logger.w("Client: GATT error 133 from many devices, restarting the client")
        val wasScanning = client.isScanning()
        client.forceStopScan()
        for ((address, gatt) in client.clients) {
            BleClientManager.cancelConnectionTimeout(client, address)
            closeGatt(gatt, address)
            client.connectionPool.connecting.remove(address)
            client.clients.remove(address, gatt)
        }
        delay(RECOVERY_PAUSE_MS)
        if (wasScanning && transport.isActive.get()) client.startScan()
    }

    companion object {
        const val RECOVERY_PAUSE_MS = 5_000L
    }
}

private fun closeGatt(gatt: BluetoothGatt, address: String) {
    try {
        gatt.close()
    } catch (e: SecurityException) {
        Logger.w("Client: Missing permission to close ${address.takeLast(8)}: ${e.message}")
    } catch (e: Exception) {
        Logger.w("Client: Error closing ${address.takeLast(8)}: ${e.message}")
    }
}
