package com.torrara.noghteha

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.wifi.aware.WifiAwareManager
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.test.junit4.ComposeTestRule
import com.torrara.noghteha.db.NoghtehaDatabase
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import com.torrara.noghteha.mesh.BluetoothMeshForegroundService
import unnamed.MessageRepository2
import unnamed.TinkEncryptedPreferences

/** A fresh install whose onboarding is done: language chosen, permissions granted, Bluetooth on, no battery optimization. */
fun onboardingDone() {
    val app = RuntimeEnvironment.getApplication()
    // Statics outlive the sandbox's previous application (a wipe may have run): a fresh install.
    NoghtehaDatabase.cachedFlag = null
    TinkEncryptedPreferences.instances.clear()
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
    // Robolectric's Wi-Fi Aware attaches with no session: unavailable, the attach fails and the mesh runs on
    // Bluetooth, as on a device without Wi-Fi Aware.
    shadowOf(app.getSystemService(WifiAwareManager::class.java)).setAvailable(false)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
}

/** Starts MainActivity with the relays kept offline and lets its start settle. */
fun startMain(compose: ComposeTestRule): ActivityController<MainActivity> {
    keepRelaysOffline()
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    compose.waitForIdle()
    return controller
}

/** Runs the mesh service MainActivity's start asked Android for, as the system would: the mesh runs. */
fun runMeshService(): ServiceController<BluetoothMeshForegroundService> {
    val app = RuntimeEnvironment.getApplication()
    val intent = generateSequence { shadowOf(app).nextStartedService }
        .first { it.component?.className == BluetoothMeshForegroundService::class.java.name }
    return Robolectric.buildService(BluetoothMeshForegroundService::class.java, intent).create().startCommand(0, 1)
}

/** The next start of the process: its memory is gone and a new application reads what was saved; returned. */
fun restartApplication(): NoghtehaApplication {
    val app = RuntimeEnvironment.getApplication()
    val next = NoghtehaApplication()
    Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }.invoke(next, app.baseContext)
    next.onCreate()
    return next
}
