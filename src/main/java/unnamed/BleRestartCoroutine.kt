/*
 * Waits 1.5 seconds, then restarts the relay, scanner and advertiser of the given
 * BluetoothTransport, but only if it is still active, its adapter is enabled and permissions are
 * granted. Debug settings can keep either role from restarting.
 */
package unnamed

import kotlinx.coroutines.delay
import unnamed.DebugPreferenceManager as ClientHolder
import unnamed.Logger as BleLog

class BleRestartCoroutine(
    private val bleController: BluetoothTransport,
) {

    suspend fun run() {
        delay(1500L)
        if (!bleController.isActive.get()) return
        if (bleController.bluetoothAdapter?.isEnabled != true || !bleController.permissionChecker.hasPermissions()) return

        // Missing debug settings mean both roles are restarted
        val debugSettings = try {
            ClientHolder.getInstance()
        } catch (e: Exception) {
            BleLog.d("Failed to get debug settings for BLE restart: ${e.message}")
            null
        }

        try {
            bleController.relay.reset()
            val scanning = debugSettings?.clientEnabledSetting
            // A missing setting or a true state starts the scanner. Only an explicit false skips
            // it.
            if (scanning == null || scanning.state.value) {
                bleController.scanner.start()
                // The half-second pause runs only when the scanner was started, so the advertiser
                // follows it after that gap.
                delay(500L)
            }
            val advertising = debugSettings?.serverEnabledSetting
            if (advertising == null || advertising.state.value) {
                bleController.advertiser.start()
            }
        } catch (e: Exception) {
            BleLog.d("Failed to restart BLE roles after adapter recovery: ${e.message}")
        }
    }
}
