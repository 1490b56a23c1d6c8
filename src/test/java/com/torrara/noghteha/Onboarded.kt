package com.torrara.noghteha

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.wifi.aware.WifiAwareManager
import android.os.PowerManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.torrara.noghteha.db.NoghtehaDatabase
import unnamed.MessageRepository2
import unnamed.TinkEncryptedPreferences

/**
 * A fresh install whose onboarding is done (statics outlive the sandbox's previous application), its
 * permissions granted and Bluetooth on. Robolectric's Wi-Fi Aware would attach with no session: it is
 * unavailable, so the mesh runs on Bluetooth.
 */
fun onboardedInstall() {
    val app = RuntimeEnvironment.getApplication()
    NoghtehaDatabase.cachedFlag = null
    TinkEncryptedPreferences.instances.clear()
    MediaNotesTest.notified.clear()
    MessageRepository2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    app.getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE).edit().putBoolean("language_selected", true).commit()
    app.getSharedPreferences("noghteha_permissions", Context.MODE_PRIVATE).edit()
        .putBoolean("first_time_onboarding_complete", true).commit()
    shadowOf(app).grantPermissions(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
    )
    shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    shadowOf(app.getSystemService(WifiAwareManager::class.java)).setAvailable(false)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
}
