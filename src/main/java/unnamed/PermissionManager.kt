/*
 * Tracks the app's runtime permissions. It builds the list the app needs for the running Android
 * version and checks each one against the system. In private SharedPreferences it remembers which
 * permissions were already requested and whether onboarding is done. The requested flags written
 * by markRequested let isPermanentlyDenied and canRequest tell a never-asked permission from one
 * refused for good, so callers must mark a permission when they ask for it. permissionStatuses
 * builds a separate grouped view for the UI that also covers notifications and battery
 * optimization, which requiredPermissions leaves out.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.torrara.noghteha.R

/**
 * The context serves both the permission checks and the Activity cast in canRequest, so a
 * non-Activity context changes how canRequest decides.
 */
class PermissionManager(val context: Context) {
    
    /**
     * Keys are "permission_requested_" plus the permission name, one per permission, and
     * "first_time_onboarding_complete"; each reads as false when absent.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("noghteha_permissions", Context.MODE_PRIVATE)
    
    companion object {
        /** Get required permissions based on Android version */
        fun requiredPermissions(): List<String> {
            // Example: on API 33 this returns BLUETOOTH_ADVERTISE, BLUETOOTH_CONNECT,
            // BLUETOOTH_SCAN and NEARBY_WIFI_DEVICES; on API 30 BLUETOOTH, BLUETOOTH_ADMIN and
            // both location permissions; on API 31 and 32 only the three Bluetooth ones.
            val permissions = mutableListOf<String>()
            
            // Bluetooth permissions - version specific
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+ (API 31+)
                permissions.addAll(
                    listOf(
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN,
                    )
                )
            } else {
                // Android 11 and below
                permissions.addAll(
                    listOf(
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                    )
                )
            }
            
            // Location permissions - Android 11 and below
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                permissions.addAll(
                    listOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                )
            }
            
            // Wi-Fi permission - Android 13+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.NEARBY_WIFI_DEVICES)
            }
            
            return permissions
        }
    }
    
    /** Check if all required permissions are granted */
    fun allGranted(): Boolean {
        // POST_NOTIFICATIONS is not in the required list, so a denied notification permission does
        // not make this false.
        return requiredPermissions().all { isGranted(it) }
    }
    
    /** Get list of missing permissions (an ArrayList, as the Java callers hold it) */
    fun missingPermissions(): ArrayList<String> {
        // The order follows requiredPermissions, and an empty list means every required permission
        // is granted.
        return requiredPermissions().filterNotTo(ArrayList()) { isGranted(it) }
    }

    /**
     * Whether asking again can still show a system dialog for some missing permission. With an
     * activity this is any missing permission not permanently denied; otherwise any missing
     * permission not requested before.
     */
    fun canRequest(): Boolean {
        // Example: with an Activity and a single missing permission that was requested and shows
        // no rationale, this returns false. With nothing missing it also returns false, because
        // any over an empty list is false.
        val activity = context as? Activity
        return missingPermissions().any { permission ->
            if (activity != null) !isPermanentlyDenied(activity, permission)
            else !prefs.getBoolean("permission_requested_$permission", false)
        }
    }
    
    /** Check if a permission is granted */
    fun isGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
    
    /** Check if we need to show onboarding */
    fun needsOnboarding(): Boolean {
        return !prefs.getBoolean("first_time_onboarding_complete", false)
    }
    
    /** Check if a permission was requested before, is still denied and needs no rationale */
    fun isPermanentlyDenied(activity: Activity, permission: String): Boolean {
        // The requested flag matters because the rationale check is also false before the first
        // request, and that alone would look like a permanent denial.
        val granted = isGranted(permission)
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        val requested = prefs.getBoolean("permission_requested_$permission", false)
        return !granted && !showRationale && requested
    }
    
    /** Remember that a permission was requested */
    fun markRequested(permission: String) {
        // apply writes in the background, but getBoolean in this process sees the new value at
        // once.
        prefs.edit().putBoolean("permission_requested_$permission", true).apply()
    }
    
    
    /**
     * Grouped permission statuses for UX.
     */
    fun permissionStatuses(): List<PermissionStatus> {
        // Entries come in a fixed order: nearby devices first, then location, Wi-Fi and
        // notifications where the version allows, and battery optimization last, which is always
        // added.
        val statuses = mutableListOf<PermissionStatus>()
        
        // Bluetooth permissions
        val bluetoothPerms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
            )
        } else {
            listOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
            )
        }
        // This repeats the Bluetooth choice in requiredPermissions; the two must change together
        // or this view and allGranted will disagree.
        statuses.add(
            PermissionStatus(
                kind = PermissionKind.NEARBY_DEVICES,
                descriptionRes = R.string.perm_nearby_devices_desc,
                permissions = bluetoothPerms,
                isGranted = bluetoothPerms.all { isGranted(it) },
                systemDescriptionRes = R.string.perm_nearby_devices_system
            )
        )
        
        // Location permissions (Android 11 and below)
        val locationPerms = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        // The location group is built on every version but only reported up to API 30, matching
        // requiredPermissions.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            statuses.add(
                PermissionStatus(
                    kind = PermissionKind.PRECISE_LOCATION,
                    descriptionRes = R.string.perm_location_desc,
                    permissions = locationPerms,
                    isGranted = locationPerms.all { isGranted(it) },
                    systemDescriptionRes = R.string.perm_location_system
                )
            )
        }

        // This uses the same version gate as the Wi-Fi entry in requiredPermissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val wifiPerms = listOf(Manifest.permission.NEARBY_WIFI_DEVICES)
            val wifiGranted = isGranted(Manifest.permission.NEARBY_WIFI_DEVICES)
            statuses.add(
                PermissionStatus(
                    kind = PermissionKind.NEARBY_WIFI,
                    descriptionRes = R.string.perm_wifi_desc,
                    permissions = wifiPerms,
                    isGranted = wifiGranted,
                    systemDescriptionRes = R.string.perm_wifi_system
                )
            )
        }
        
        // Notification permission (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Notifications are listed for the UI only and never affect allGranted or
            // missingPermissions.
            val notifPerms = listOf(Manifest.permission.POST_NOTIFICATIONS)
            val notifGranted = isGranted(Manifest.permission.POST_NOTIFICATIONS)
            statuses.add(
                PermissionStatus(
                    kind = PermissionKind.NOTIFICATIONS,
                    descriptionRes = R.string.perm_notifications_desc,
                    permissions = notifPerms,
                    isGranted = notifGranted,
                    systemDescriptionRes = R.string.perm_notifications_system
                )
            )
        }
        
        // Battery optimization (special case)
        val batteryPermissionStatus = try {
            // The status comes from PowerManager, not from a permission check; the
            // "BATTERY_OPTIMIZATION" string only labels the group and is never passed to
            // isGranted.
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.packageName)
            PermissionStatus(
                kind = PermissionKind.BATTERY_OPTIMIZATION,
                descriptionRes = R.string.perm_battery_desc,
                permissions = listOf("BATTERY_OPTIMIZATION"),
                isGranted = isIgnoring,
                systemDescriptionRes = R.string.perm_battery_system
            )
        } catch (e: Exception) {
            // If the service lookup or the query throws, the error is logged and the entry is
            // still added, reported as not granted.
            AppLog.error("PermissionManager", "Error checking battery optimization status", e)
            PermissionStatus(
                kind = PermissionKind.BATTERY_OPTIMIZATION,
                descriptionRes = R.string.perm_battery_desc,
                permissions = listOf("BATTERY_OPTIMIZATION"),
                isGranted = false,
                systemDescriptionRes = R.string.perm_battery_system
            )
        }
        statuses.add(batteryPermissionStatus)
        
        return statuses
    }
}
