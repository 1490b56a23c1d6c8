package unnamed

import com.torrara.noghteha.mesh.BluetoothMeshForegroundService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Started by BluetoothMeshForegroundService.startMeshAfterAdapterOn once the adapter is on: the LE
 * side needs a moment after STATE_ON, so the start waits ADAPTER_ON_SETTLE_MS, then tries up to
 * MAX_RETRIES times (a longer wait after each failure). The in-flight flag is cleared at the end,
 * however the task ends (also when the service's adapter scope is cancelled).
 */
class StartMeshAfterAdapterOnTask(
    private val meshService: MeshService,
    private val host: BluetoothMeshForegroundService,
) : suspend (CoroutineScope) -> Unit {
    /** The launch block as the service starts it (the completion is the launch's own). */
    constructor(meshService: MeshService, host: BluetoothMeshForegroundService, completion: Continuation<*>?) :
        this(meshService, host)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            delay(BluetoothMeshForegroundService.ADAPTER_ON_SETTLE_MS)
            for (attempt in 1..BluetoothMeshForegroundService.MAX_RETRIES) {
                if (!scope.isActive || meshService.servicesStarted.get()) return
                if (!PermissionChecker(host, 1).check()) return
                try {
                    meshService.start()
                } catch (e: Exception) {
                    Logger.warn("Mesh start after adapter on failed: ", e.message, "msg")
                }
                if (meshService.servicesStarted.get()) {
                    Logger.debug("Mesh started after Bluetooth was turned on (attempt $attempt)")
                    return
                }
                delay(BluetoothMeshForegroundService.ADAPTER_ON_SETTLE_MS * attempt)
            }
        } finally {
            host.adapterStartInFlight.set(false)
        }
    }
}
