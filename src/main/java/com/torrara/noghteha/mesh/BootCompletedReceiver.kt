/*
 * Starts the mesh foreground service after the device finishes booting. It does so only when the
 * onboarding flag is set, PermissionChecker passes and a Bluetooth adapter is present and enabled.
 * Each failed check returns quietly, and exceptions on the boot path are logged rather than
 * thrown.
 */
package com.torrara.noghteha.mesh

import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import unnamed.Logger
import unnamed.NotificationHelper
import unnamed.PermissionChecker

class BootCompletedReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "BootCompletedReceiver"
        private const val PREFS_NAME = "noghteha_permissions"
        private const val KEY_ONBOARDING_COMPLETE = "first_time_onboarding_complete"
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> handleBootCompleted(context)
            // LOCKED_BOOT_COMPLETED arrives before the user unlocks the device; only the later
            // BOOT_COMPLETED starts anything.
            Intent.ACTION_LOCKED_BOOT_COMPLETED -> {
                // Nothing to do for a locked boot.
            }
            else -> Logger.debug("Received unexpected action: ", intent.action, "msg")
        }
    }

    /**
     * A missing key and a failed read both count as onboarding not completed, so the service stays
     * off.
     */
    private fun hasCompletedOnboarding(context: Context): Boolean =
        try {
            context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_ONBOARDING_COMPLETE, false)
        } catch (e: Exception) {
            Logger.error("Error reading onboarding state: ", e.message, TAG, e)
            false
        }

    private fun handleBootCompleted(context: Context) {
        try {
            if (!hasCompletedOnboarding(context)) {
                // The service is only started after onboarding has been completed.
                return
            }
            if (!
                PermissionChecker(context, 1).check()) {
                return
            }
            // The adapter is null on devices without Bluetooth. A null or disabled adapter means
            // the service is not started at boot.
            val bluetoothManager = context.getSystemService(BluetoothManager::class.java) as? BluetoothManager
            val bluetoothAdapter = bluetoothManager?.adapter
            if (bluetoothAdapter == null ||
                !bluetoothAdapter.isEnabled
            ) {
                return
            }
            startMeshService(context)
        } catch (e: Exception) {
            Logger.error("Error handling boot completed: ", e.message, TAG, e)
        }
    }

    private fun startMeshService(context: Context) {
        try {
            val serviceIntent = Intent(context, BluetoothMeshForegroundService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 a background app may not use plain startService, so the start goes
                // through NotificationHelper.startServiceForeground. A failure is logged and not
                // rethrown.
                NotificationHelper.startServiceForeground(context, serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        } catch (e: Exception) {
            Logger.error("Failed to start mesh foreground service: ", e.message, TAG, e)
        }
    }
}
