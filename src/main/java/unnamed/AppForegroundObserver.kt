package unnamed

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torrara.noghteha.mesh.BluetoothMeshForegroundService

/**
 * Watches the app's process lifecycle for the mesh service: when the app comes to the foreground
 * while scanning waits for it (API 30 background start), the service is started again, so
 * onStartCommand clears scanBlockedUntilOpened, refreshes the notification and restarts scanning.
 */
class AppForegroundObserver(private val service: BluetoothMeshForegroundService) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        if (!service.scanBlockedUntilOpened) return
        try {
            service.startService(Intent(service, BluetoothMeshForegroundService::class.java))
        } catch (e: Exception) {
            Logger.debug("Failed to resume scanning after the app was opened: ", e.message, "msg")
        }
    }
}
