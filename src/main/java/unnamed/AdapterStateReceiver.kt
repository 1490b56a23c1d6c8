package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torrara.noghteha.mesh.BluetoothMeshForegroundService
import kotlinx.coroutines.launch

/**
 * Follows the Bluetooth adapter. For the BLE transport (kind 1): when it turns off the scan and the
 * GATT server stop; when it is back on, BleRestartCoroutine rearms an active transport's roles.
 * For the mesh foreground service (kind 0): when the adapter is back on, a mesh that is not started
 * yet is started (BluetoothMeshForegroundService.startMeshAfterAdapterOn).
 */
class AdapterStateReceiver private constructor(
    @JvmField val kind: Int,
    private val transportRef: BluetoothTransport?,
    private val service: BluetoothMeshForegroundService?,
) : BroadcastReceiver() {
    constructor(kind: Int, transport: BluetoothTransport) : this(kind, transport, null)

    constructor(service: BluetoothMeshForegroundService) : this(0, null, service)

    val transport: BluetoothTransport
        get() = transportRef ?: throw IllegalStateException("Adapter receiver of kind $kind has no transport")

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        if (kind == 0) {
            if (state == BluetoothAdapter.STATE_ON) service?.startMeshAfterAdapterOn()
            return
        }
        when (state) {
            BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF -> {
                Logger.d("Bluetooth adapter turning off, stopping BLE")
                transport.clientManager.stop()
                transport.serverHost.stop()
            }
            BluetoothAdapter.STATE_ON -> {
                if (transport.isActive.get()) {
                    Logger.d("Bluetooth adapter on, restarting BLE")
                    transport.getScope().launch { BleRestartCoroutine(transport).run() }
                }
            }
        }
    }
}
