package com.torrara.noghteha

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import androidx.test.core.app.ApplicationProvider
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothGattServer
import unnamed.BleUuids
import unnamed.MeshService
import unnamed.ProtocolPacket
import unnamed.stubs.AndroidKeyStoreProvider

// Job J4 (mesh side): the mesh service as the app builds it starts its services, and its periodic
// announce goes out as a notification of the GATT server to a subscribed device.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class, shadows = [MeshAnnounceTest.NotifyingGattServer::class])
class MeshAnnounceTest {
    /** Robolectric's GATT server with the notify call it lacks: records what is notified. */
    @Implements(BluetoothGattServer::class)
    class NotifyingGattServer : ShadowBluetoothGattServer() {
        @Implementation
        protected fun notifyCharacteristicChanged(
            device: BluetoothDevice,
            characteristic: BluetoothGattCharacteristic,
            confirm: Boolean,
            value: ByteArray
        ): Int {
            notified.add(value)
            return BluetoothStatusCodes.SUCCESS
        }
    }

    companion object {
        val notified = CopyOnWriteArrayList<ByteArray>()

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

    private fun meshService(): MeshService {
        val app = ApplicationProvider.getApplicationContext<NoghtehaApplication>()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        return app.injectedMeshService.get()
    }

    @Test
    fun periodicAnnounceReachesSubscribedDevice() {
        val mesh = meshService()
        mesh.announceIntervalMs = 2_000L // a short first round instead of 30 s
        assertTrue(mesh.startServices())

        // Once the GATT server is up, a central connects and enables notifications on the mesh
        // characteristic.
        val host = mesh.connectionManager.serverHost
        val opened = System.currentTimeMillis() + 1_500
        while (host.gattServer == null && System.currentTimeMillis() < opened) Thread.sleep(20)
        val server = host.gattServer!!
        val callback = shadowOf(server).gattServerCallback
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        callback.onConnectionStateChange(device, 0, BluetoothProfile.STATE_CONNECTED)
        val cccd = host.characteristic!!.getDescriptor(BleUuids.descriptorUuid)
        callback.onDescriptorWriteRequest(device, 1, cccd, false, true, 0, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)

        val deadline = System.currentTimeMillis() + 15_000
        var announce: ProtocolPacket? = null
        while (announce == null && System.currentTimeMillis() < deadline) {
            announce = notified.mapNotNull { ProtocolPacket.fromBinaryData(it) }.firstOrNull { it.type == 7.toByte() }
            Thread.sleep(100)
        }
        assertTrue("no announce notified: ${notified.size} notifications", announce != null)
        mesh.halt()
    }

    @Test
    fun aSecondLinkToAnAnnouncedPeerReleasesTheFirst() {
        val mesh = meshService()
        // No Wi-Fi Aware on this host (Robolectric would attach with a null session): the mesh runs on Bluetooth.
        shadowOf(ApplicationProvider.getApplicationContext<NoghtehaApplication>().getSystemService(android.net.wifi.aware.WifiAwareManager::class.java)).setAvailable(false)
        assertTrue(mesh.startServices())
        val host = mesh.connectionManager.serverHost
        waitFor { host.gattServer != null }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val (first, second) = "0A:0A:0A:0A:0A:0A" to "0D:0D:0D:0D:0D:0D"
        for (address in listOf(first, second)) {
            shadowOf(host.gattServer!!).gattServerCallback.onConnectionStateChange(adapter.getRemoteDevice(address), 0, BluetoothProfile.STATE_CONNECTED)
        }
        // The same device announces on one link, then on the other: the first link is let go.
        val peer = MeshPeer("erin")
        peer.deliver(mesh, null, first)
        peer.mesh.messageSender.lastAnnounceTime.set(0L) // its next announce round
        peer.deliver(mesh, null, second)
        val links = mesh.connectionManager.connectionPool.connections.keys
        waitFor { first !in links && second in links }
        mesh.halt()
    }

    @Test
    fun announceIntervalAdaptsToPeerChanges() {
        val mesh = meshService()
        // Quiet rounds: the interval doubles from the third one on, up to 120 s.
        repeat(2) { MeshService.adjustAnnounceInterval(mesh, false, false) }
        assertEquals(30_000L, mesh.announceIntervalMs)
        MeshService.adjustAnnounceInterval(mesh, false, false)
        assertEquals(60_000L, mesh.announceIntervalMs)
        repeat(3) { MeshService.adjustAnnounceInterval(mesh, false, false) }
        assertEquals(120_000L, mesh.announceIntervalMs)
        // A changed peer count goes back to 30 s and starts counting quiet rounds anew.
        MeshService.adjustAnnounceInterval(mesh, false, true)
        assertEquals(30_000L, mesh.announceIntervalMs)
        assertEquals(0, mesh.consecutiveNoNewPeers)
    }
}
