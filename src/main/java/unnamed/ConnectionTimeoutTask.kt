/*
 * Waits the client's service-discovery timeout, then checks whether the address is connected. If
 * it is not, the GATT is disconnected and closed, and its in-flight and pending entries are
 * dropped before backoff is applied.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import kotlinx.coroutines.delay

class ConnectionTimeoutTask(
    private val client: BleGattClient,
    private val address: String,
    private val gatt: BluetoothGatt
) {
    suspend fun run() {
        delay(client.serviceDiscoveryTimeoutMillis)
        val deviceCache = client.deviceCache
        if (!deviceCache.isConnected(address)) {
            HashCombiner.concat("Client: Connection timeout for ", StringUtil.shorten(8, address), " after ")
                .append(client.serviceDiscoveryTimeoutMillis).append("ms").toString()
            try {
                gatt.disconnect()
                gatt.close()
            } catch (e: SecurityException) {
                Logger.log("Missing permission to close timed-out GATT: ", e.message, "msg")
            } catch (e: Exception) {
                Logger.log("Error closing timed-out GATT: ", e.message, "msg")
            }
            // The two-argument remove drops the entry only while it still maps to this gatt.
            client.inFlightGatts.remove(address, gatt)
            deviceCache.pending.remove(address)
            client.applyBackoff(address)
        }
        // Runs on both paths, so the timeout job entry is always cleared.
        client.connectionTimeoutJobs.remove(address)
    }
}
