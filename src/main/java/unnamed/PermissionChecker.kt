package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Checks that the mesh may run: the Bluetooth permissions of this Android version (scan, connect
 * and advertise from API 31, else BLUETOOTH and BLUETOOTH_ADMIN) and, up to API 30, where BLE
 * scanning needs it, fine location. The kind tells the call sites apart (1: starting the mesh
 * service) and does not change the check.
 */
class PermissionChecker(context: Context, @JvmField val kind: Int) {
    @JvmField val context: Context = context.applicationContext ?: context

    fun requiredPermissions(): List<String> {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mutableListOf(
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
            )
        } else {
            mutableListOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return permissions
    }

    fun check(): Boolean = requiredPermissions().all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun hasPermissions(): Boolean = check()
}
