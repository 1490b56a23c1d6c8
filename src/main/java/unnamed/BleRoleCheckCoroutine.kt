/*
 * Stops the client's scan, waits 500 ms, and starts it again unless a scan is already running.
 */
package unnamed

import kotlinx.coroutines.delay

class BleRoleCheckCoroutine(
    private val roleManager: BleGattClient,
) {

    suspend fun run() {
        roleManager.stopScan()
        delay(500L)
        if (!roleManager.isScanning()) {
            roleManager.startScan()
        }
    }
}
