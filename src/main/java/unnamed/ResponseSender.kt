package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

private const val TAG = GattServerManager.TAG

/**
 * Sends a GATT success response to [device] for [requestId] while holding
 * the server mutex, then waits the configured delay before releasing it.
 * Permission and other failures are logged, not rethrown.
 */
internal suspend fun GattServerManager.StartResponseSender(device: BluetoothDevice, requestId: Int) {
	// The delay runs inside the lock, so other holders of mutex wait until it elapses.
	mutex.withLock {
		try {
			// A null gattServer is treated as a failed send and logged.
			val sent = gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null) ?: false
			if (!sent) {
				// Logs keep only the first 8 address characters.
				Log.w(TAG, "Server: sendResponse returned false for ${device.address.take(8)}, requestId=$requestId")
			}
			if (computeTimeout() > 0) delay(computeTimeout())
		} catch (e: CancellationException) {
			throw e
		} catch (e: SecurityException) {
			Log.e(TAG, "Server: Missing permission for sendResponse to ${device.address.take(8)}: ${e.message}")
		} catch (e: Exception) {
			Log.w(TAG, "Server: sendResponse failed for ${device.address.take(8)}: ${e.message}")
		}
	}
}
