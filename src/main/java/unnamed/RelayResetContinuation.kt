package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ServiceUuidRotation as RuntimeFlags

/**
 * Sets up the GATT server, waits 300 ms, refreshes advertising and restarts the background job.
 */
private suspend fun resetRelay(manager: GattServerManager) {
    manager.setupGattServer()
    delay(300)
    manager.refreshAdvertising()
    // The previous job is cancelled even when rotation is disabled, and stopJob then keeps the
    // cancelled job.
    manager.stopJob?.cancel(null)
    if (RuntimeFlags.rotationEnabled) {
        manager.stopJob = manager.scope.launch { manager.uuidRotationJob() }
    }
}
