package unnamed

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import androidx.test.core.app.ApplicationProvider
import com.torrara.noghteha.NoghtehaApplication
import com.torrara.noghteha.halt
import java.security.Security
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.stubs.AndroidKeyStoreProvider

// Rules of the GATT client's callback (GattClientCallback): which failed links hold a device back from the next scan.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
class GattClientCallbackTest {
    private val context get() = ApplicationProvider.getApplicationContext<NoghtehaApplication>()

    @Before
    fun setUp() {
        Security.addProvider(AndroidKeyStoreProvider())
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    @After
    fun tearDown() {
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
    }

    @Test
    fun repeated133ErrorsBlocklistAndAPeerEndedLinkBacksOff() {
        val mesh = MeshService(context, DelayOwner(context), HandshakeManager(context))
        val client = mesh.connectionManager.clientManager
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The device is found by the scan; true if a connection was opened, which then drops with [status].
        fun attempt(address: String, status: Int?): Boolean {
            client.backoffUntil.clear() // the client's own time-out back-off is not under test
            client.handleScanResult(ScanResult(adapter.getRemoteDevice(address), null, -50, 0L))
            val gatt = client.clients[address] ?: return false
            if (status != null) shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED)
            return true
        }
        // A generic error (133) twice is tried again; the third time blocklists the device.
        repeat(3) { assertTrue(attempt("0C:0C:0C:0C:0C:0C", 133)) }
        assertFalse(attempt("0C:0C:0C:0C:0C:0C", null))
        // The peer ended the link (19): the device waits out its back-off (1 s the first time, then doubled).
        assertTrue(attempt("0D:0D:0D:0D:0D:0D", 19))
        assertFalse(attempt("0D:0D:0D:0D:0D:0D", null))
        Thread.sleep(1_100)
        assertTrue(attempt("0D:0D:0D:0D:0D:0D", 19))
        assertEquals(2, client.remoteBackoffs["0D:0D:0D:0D:0D:0D"]!!.attempts)
        Thread.sleep(1_100)
        assertFalse(attempt("0D:0D:0D:0D:0D:0D", null))
        client.stop()
        mesh.halt()
    }
}
