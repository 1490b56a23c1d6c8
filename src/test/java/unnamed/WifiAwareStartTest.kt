/*
 * Starts the app's mesh service under Robolectric and checks that its Wi-Fi Aware transport both
 * advertises and opens connections with the mesh's 8-byte peer ID as the leading bytes. The shadow
 * RecordingAware sits under WifiAwareManager and records three things in the companion's shared
 * state: each published service-specific info, each sent message and the last subscribe callback.
 * The test needs a set order. It installs the keystore provider, grants permissions and sets up
 * the Wi-Fi Aware sessions before startServices. It then polls the recorded state with waitFor and
 * plays a discovery by calling the stored callback. tearDown releases the transport, halts the
 * mesh and removes the provider.
 */
package unnamed

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.net.wifi.aware.DiscoverySessionCallback
import android.net.wifi.aware.PeerHandle
import android.net.wifi.aware.PublishConfig
import android.net.wifi.aware.SubscribeConfig
import android.net.wifi.aware.WifiAwareManager
import android.os.Binder
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrara.noghteha.NoghtehaApplication
import com.torrara.noghteha.halt
import com.torrara.noghteha.waitFor
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWifiAwareManager
import unnamed.stubs.AndroidKeyStoreProvider

// Job J5: a Wi-Fi Aware start advertises, and dials a discovered device, with the mesh's 8-byte peer ID,
// through the one connector the app's graph provides.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class, shadows = [WifiAwareStartTest.RecordingAware::class])
class WifiAwareStartTest {
    /** Robolectric's Wi-Fi Aware, keeping what is published and sent, and the subscriber's callback. */
    @Implements(WifiAwareManager::class)
    class RecordingAware : ShadowWifiAwareManager() {
        /**
         * Keeps only the advertisement bytes, then goes on to Robolectric's own publish, so the
         * publish session set up in the test still reaches the app.
         */
        @Implementation
        override fun publish(clientId: Int, looper: Looper, config: PublishConfig, callback: DiscoverySessionCallback) {
            published.add(config.mServiceSpecificInfo)
            super.publish(clientId, looper, config, callback)
        }

        @Implementation
        override fun subscribe(clientId: Int, looper: Looper, config: SubscribeConfig, callback: DiscoverySessionCallback) {
            // Only the newest callback is kept. The test calls it directly to play another device
            // being discovered.
            subscriber = callback
            super.subscribe(clientId, looper, config, callback)
        }

        /**
         * The message is only recorded. Nothing is sent and the app gets no callback for it.
         */
        @Implementation
        fun sendMessage(clientId: Int, sessionId: Int, peer: PeerHandle, message: ByteArray, messageId: Int, retryCount: Int) {
            sent.add(message)
        }
    }

    /**
     * Static, so the shadow instance and the test share it. The lists and the volatile field allow
     * writes from the app's threads while the test thread polls them with waitFor.
     */
    companion object {
        val published = CopyOnWriteArrayList<ByteArray>()
        val sent = CopyOnWriteArrayList<ByteArray>()
        @Volatile var subscriber: DiscoverySessionCallback? = null
    }

    private val context get() = ApplicationProvider.getApplicationContext<NoghtehaApplication>()
    /**
     * Kept in a field so tearDown can stop the mesh even when an assertion fails partway. It stays
     * null when the test fails before the mesh is obtained, and then every teardown step is
     * skipped.
     */
    private var mesh: MeshService? = null

    @After
    fun tearDown() {
        mesh?.compositeTransport?.wifiAware?.let { it.serverSocket?.close(); it.scope.cancel() }
        mesh?.halt()
        // Undoes the addProvider call in the test, so later tests in the process do not find this
        // provider installed.
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
    }

    @Test
    fun advertisesAndDialsWithItsPeerIdFromTheStart() {
        Security.addProvider(AndroidKeyStoreProvider())
        shadowOf(context).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Robolectric's device has the wifi.aware feature; its Wi-Fi Aware attaches with this session.
        val manager = context.getSystemService(WifiAwareManager::class.java)
        val aware = shadowOf(manager)
        aware.setWifiAwareSession(ShadowWifiAwareManager.newWifiAwareSession(manager, Binder(), 1))
        aware.setDiscoverySessionToPublish(ShadowWifiAwareManager.newPublishDiscoverySession(manager, 1, 1))
        aware.setDiscoverySessionToSubscribe(ShadowWifiAwareManager.newSubscribeDiscoverySession(manager, 1, 2))

        val mesh = context.injectedMeshService.get().also { this.mesh = it }
        assertTrue(mesh.startServices())
        // The hex peer ID decodes to the raw bytes that the advertisement and the request must
        // start with.
        val id = HexUtils.decodeHex(mesh.getPeerId())
        // assertSame checks identity: the transport the mesh runs is the very instance the app's
        // graph hands out, not a second one.
        assertSame(context.injectedWifiAwareTransport.get(), mesh.compositeTransport!!.wifiAware)

        // The advertisement: our 8-byte peer ID, then the server port.
        waitFor { published.isNotEmpty() }
        val advertised = published.first()
        // There are 10 bytes: the 8 ID bytes plus 2 more. take(8) turns the prefix into a list,
        // because arrays compare by reference and lists by content.
        assertEquals(10, advertised.size)
        assertEquals(id.toList(), advertised.take(8))

        // Another device's advertisement is found: the connection request sent to it carries our ID too.
        val other = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 0x1f, 0x10)
        waitFor { subscriber != null }
        // Runs on the test thread with a made-up PeerHandle, just as if discovery had found this
        // advertisement.
        subscriber!!.onServiceDiscovered(PeerHandle(7), other, emptyList())
        waitFor { sent.isNotEmpty() }
        val request = sent.first()
        assertEquals(10, request.size)
        assertEquals(id.toList(), request.take(8))
    }
}
