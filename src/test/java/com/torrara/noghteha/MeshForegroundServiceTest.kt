package com.torrara.noghteha

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.net.wifi.aware.WifiAwareManager
import androidx.test.core.app.ApplicationProvider
import com.torrara.noghteha.mesh.BluetoothMeshForegroundService
import com.torrara.noghteha.mesh.BootCompletedReceiver
import java.security.Security
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BleClientManager
import unnamed.ForegroundServiceStarter
import unnamed.PreferenceStore
import unnamed.stubs.AndroidKeyStoreProvider

// Jobs J2, J3: the mesh foreground service started as onboarding starts it posts its ongoing
// notification (with the peer count) and starts the mesh; after boot it is started only when
// onboarding is done, the Bluetooth permissions are granted and Bluetooth is on.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
class MeshForegroundServiceTest {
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

    private val app = ApplicationProvider.getApplicationContext<NoghtehaApplication>()
    private val bluetoothPermissions =
        arrayOf(Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)

    @Test
    fun serviceStartedByOnboardingPostsItsNotificationAndStartsTheMesh() {
        shadowOf(app).grantPermissions(*bluetoothPermissions)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        ForegroundServiceStarter.startWithRetry(app, 0)
        val intent = shadowOf(app).nextStartedService
        assertEquals(BluetoothMeshForegroundService::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildService(BluetoothMeshForegroundService::class.java, intent).create().startCommand(0, 1)
        val service = controller.get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)
        assertEquals("noghteha_mesh_service", notification.channelId)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(
            setOf("noghteha_mesh_service", "noghteha_messages", "noghteha_private_messages", "noghteha_mentions"),
            app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }.toSet(),
        )
        // Messages and mentions show on the lock screen in full; private messages and the service stay hidden.
        assertEquals(
            mapOf("noghteha_mesh_service" to Notification.VISIBILITY_SECRET, "noghteha_messages" to Notification.VISIBILITY_PUBLIC,
                "noghteha_private_messages" to Notification.VISIBILITY_SECRET, "noghteha_mentions" to Notification.VISIBILITY_PUBLIC),
            app.getSystemService(NotificationManager::class.java)!!.notificationChannels.associate { it.id to it.lockscreenVisibility },
        )
        val mesh = app.injectedMeshService.get()
        assertTrue(mesh.servicesStarted.get())
        // A peer comes into reach: the ongoing notification shows the peer count.
        MeshPeer("erin").deliver(mesh, null)
        waitFor {
            shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1001)
                ?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "1 peer connected"
        }

        // Removing the app's task starts the service again.
        service.onTaskRemoved(null)
        assertEquals(BluetoothMeshForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        controller.destroy()
        mesh.halt()
    }

    // With reliable mode on (no duty cycle restarts the scan), a scan that fails now and then, finding
    // devices in between, is restarted after each failure.
    @Test
    fun aScanThatFailsNowAndThenIsRestartedEachTime() {
        // The setting is a process singleton: switched on here and off again after.
        val reliableMode = PreferenceStore.getInstance(app).flow
        reliableMode.value = true
        shadowOf(app).grantPermissions(*bluetoothPermissions)
        shadowOf(app.getSystemService(WifiAwareManager::class.java)).setAvailable(false)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        val controller = Robolectric.buildService(BluetoothMeshForegroundService::class.java).create().startCommand(0, 1)
        val mesh = app.injectedMeshService.get()
        val client = mesh.connectionManager.clientManager
        // The start's own scan calls are over once the power controller's start has run.
        waitFor { client.isScanning() && mesh.connectionManager.powerController.job?.isCompleted == true }
        val callback = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
        repeat(BleClientManager.MAX_SCAN_RESTARTS + 1) {
            callback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
            waitFor { client.isScanning() }
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(adapter.getRemoteDevice("0C:0C:0C:0C:0C:0C"), null, -60, 0L))
        }
        controller.destroy()
        mesh.halt()
        reliableMode.value = false
    }

    @Test
    fun bootStartsTheServiceOnlyWhenOnboardedPermittedAndBluetoothOn() {
        val receiver = BootCompletedReceiver()
        val adapter = shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter)
        fun started(action: String = Intent.ACTION_BOOT_COMPLETED): Intent? {
            shadowOf(app).clearStartedServices()
            receiver.onReceive(app, Intent(action))
            return shadowOf(app).nextStartedService
        }
        shadowOf(app).grantPermissions(*bluetoothPermissions)
        adapter.setEnabled(true)

        // Onboarding not done yet.
        assertNull(started())
        app.getSharedPreferences("noghteha_permissions", Context.MODE_PRIVATE).edit()
            .putBoolean("first_time_onboarding_complete", true).commit()
        // Permissions revoked.
        shadowOf(app).denyPermissions(*bluetoothPermissions)
        assertNull(started())
        shadowOf(app).grantPermissions(*bluetoothPermissions)
        // Bluetooth off.
        adapter.setEnabled(false)
        assertNull(started())
        adapter.setEnabled(true)
        // A locked boot is ignored; the unlocked boot starts the service.
        assertNull(started(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        assertEquals(BluetoothMeshForegroundService::class.java.name, started()!!.component!!.className)
    }
}
