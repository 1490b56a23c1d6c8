package com.torrara.noghteha

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.wifi.aware.WifiAwareManager
import android.os.Looper
import android.os.PowerManager
import com.torrara.noghteha.mesh.BluetoothMeshForegroundService
import java.security.Security
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothAdapter
import unnamed.OnboardingState
import unnamed.stubs.AndroidKeyStoreProvider

// Jobs B3, B4, B5: once the language is chosen and the permissions are granted, the readiness checks
// (Bluetooth, then battery optimisation; location is not required on API 35) decide the step, and a
// ready device goes on to start the mesh service and open the chat.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
class OnboardingFlowTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() {
            Security.addProvider(AndroidKeyStoreProvider())
        }

        @JvmStatic
        @AfterClass
        fun removeKeystore() {
            Security.removeProvider(AndroidKeyStoreProvider.NAME)
        }
    }

    @Test
    fun readinessChecksPickTheStep() {
        val app = RuntimeEnvironment.getApplication()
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
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter())

        // Bluetooth off: onboarding holds at the Bluetooth check and nothing is started; the adapter
        // turning on (the check's state receiver) lets it go on.
        adapter.setEnabled(false)
        val waiting = start()
        assertEquals(OnboardingState.BLUETOOTH_CHECK, waiting.viewModel.onboardingState.value)
        assertNull(shadowOf(app).peekNextStartedService())
        adapter.setEnabled(true)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        waitFor { waiting.viewModel.onboardingState.value == OnboardingState.COMPLETE }
        assertEquals(BluetoothMeshForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // Bluetooth on from the start: the mesh foreground service is started and onboarding completes
        // on the chat route.
        assertEquals(OnboardingState.COMPLETE, start().viewModel.onboardingState.value)
        assertEquals(BluetoothMeshForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // No Bluetooth adapter at all: the Bluetooth check, and asking to turn it on leads to the error route.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        try {
            val activity = start()
            assertEquals(OnboardingState.BLUETOOTH_CHECK, activity.viewModel.onboardingState.value)
            activity.bluetoothStatusManager.requestEnableBluetooth()
            assertEquals(OnboardingState.ERROR, activity.viewModel.onboardingState.value)
            assertEquals("Bluetooth is not supported on this device", activity.viewModel.errorMessage.value)
        } finally {
            ShadowBluetoothAdapter.setIsBluetoothSupported(true)
        }
    }

    private fun start(): MainActivity {
        keepRelaysOffline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return activity
    }
}
