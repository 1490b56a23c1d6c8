/*
 * Builds a block that stops scanning, waits, then restarts the scan if a restart is still pending,
 * or else resets the attempt count.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun scannerRestartLoop(scanner: BleGattClient, delayed: Long): suspend CoroutineScope.() -> Unit = {
    scanner.forceStopScan()
    delay(delayed)

    if (scanner.restartPending.get()) {
        "SCANNER RESTART FIX: Executing retry ${scanner.restartAttempts}"
        scanner.startScan()
    } else {
        scanner.restartAttempts = 0
    }
}
