package com.torrara.noghteha

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.aware.WifiAwareManager
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.torrara.noghteha.mesh.BluetoothMeshForegroundService
import java.security.Security
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothAdapter
import unnamed.BatteryOptimizationStatus
import unnamed.OnboardingState
import unnamed.stubs.AndroidKeyStoreProvider

// Jobs B1, B3, B4, B5: once the language is chosen and the permissions are granted, the readiness checks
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

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun readinessChecksPickTheStep() {
        readyDevice()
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

        // No Bluetooth adapter at all: the Bluetooth check hands it on and the error screen shows its message.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        try {
            val activity = start()
            compose.onNodeWithText("This device has no Bluetooth.").assertExists()
            assertEquals(OnboardingState.ERROR, activity.viewModel.onboardingState.value)
        } finally {
            ShadowBluetoothAdapter.setIsBluetoothSupported(true)
        }
    }

    // Job B1: onboarding's steps (here the battery step, skipped) leave the chat alone on the back stack;
    // Back in a private chat returns to the main chat, Back there leaves the app.
    @Test
    fun backClosesThePrivateChatThenLeaves() {
        readyDevice(batteryExempt = false)
        val activity = start()
        compose.onNodeWithText("Skip").performClick()
        activity.chatViewModel.appMeshDelegate.didUpdatePeerList(listOf("0a1b2c3d4e5f6071"))
        compose.onNodeWithContentDescription(app.getString(R.string.cd_connected_peers)).performClick()
        compose.onNodeWithText("0a1b2c3d4e5f6071").performClick()
        compose.onNodeWithTag("chat_header").assertTextEquals("@0a1b2c3d4e5f6071")

        activity.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithTag("chat_header").assertTextEquals(app.getString(R.string.app_name))
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    // Job B3: permissions refused for good (the system answers at once, no rationale): the error screen
    // opens the app's settings page.
    @Test
    fun permanentRefusalOpensTheAppSettings() {
        app.getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE).edit().putBoolean("language_selected", true).commit()
        val activity = start()
        compose.onNodeWithText(app.getString(R.string.grant_permissions)).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED },
        )

        compose.onNodeWithText("Open app settings").performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals("package:" + app.packageName, opened.dataString)
    }

    // Job B4: Skip on the battery step is kept; the next start goes past the step.
    @Test
    fun skippedBatteryStepStaysSkipped() {
        readyDevice(batteryExempt = false)
        val first = start()
        assertEquals(OnboardingState.BATTERY_OPTIMIZATION_CHECK, first.viewModel.onboardingState.value)
        compose.onNodeWithText("Skip").performClick()
        waitFor { first.viewModel.onboardingState.value == OnboardingState.COMPLETE }

        // The next start: the process's memory is gone, the saved choice is read again.
        BatteryOptimizationStatus.state.value = false
        assertEquals(OnboardingState.COMPLETE, start().viewModel.onboardingState.value)
    }

    /** Language chosen, permissions granted, Bluetooth on, the battery exemption as [batteryExempt] says. */
    private fun readyDevice(batteryExempt: Boolean = true) {
        app.getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE).edit().putBoolean("language_selected", true).commit()
        app.getSharedPreferences("noghteha_permissions", Context.MODE_PRIVATE).edit()
            .putBoolean("first_time_onboarding_complete", true).commit()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, batteryExempt)
        // Robolectric's Wi-Fi Aware attaches with no session: unavailable, the attach fails and the mesh runs on
        // Bluetooth, as on a device without Wi-Fi Aware.
        shadowOf(app.getSystemService(WifiAwareManager::class.java)).setAvailable(false)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    private fun start(): MainActivity {
        keepRelaysOffline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        compose.waitForIdle()
        return activity
    }
}
