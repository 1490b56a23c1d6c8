/*
 * Tests how the transport's debug server switch and Bluetooth adapter state changes start and stop
 * the GATT server and the scanner. Each test builds a real MeshService from the application
 * context. It drives the switch through DebugPreferenceManager's singleton and fakes adapter
 * changes with shadowed broadcasts. Because the reactions are asynchronous, expected changes are
 * polled with waitFor, and expected non-changes are checked after a fixed sleep. setUp grants the
 * Bluetooth permissions and enables the adapter before any transport is built. tearDown turns the
 * server switch back on, because the singleton's setting outlives a single test.
 */
package unnamed

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrara.noghteha.NoghtehaApplication
import com.torrara.noghteha.halt
import java.security.Security
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.stubs.AndroidKeyStoreProvider

// Rules of AdvertisingStateHandler, which the transport's debug-setting watchers collect with, and the
// adapter-on rearm (AdapterStateReceiver -> BleRestartCoroutine) that honours the same switches.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
class AdvertisingStateHandlerTest {
    /**
     * A getter, so the application is fetched again on each use rather than captured once.
     */
    private val context get() = ApplicationProvider.getApplicationContext<NoghtehaApplication>()

    @Before
    fun setUp() {
        Security.addProvider(AndroidKeyStoreProvider())
        shadowOf(context).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Set before any MeshService is built, so the debug settings read their switches from this
        // file.
        DebugPreferenceManager.prefs = context.getSharedPreferences("noghteha_debug_settings", Context.MODE_PRIVATE)
    }

    @After
    fun tearDown() {
        DebugPreferenceManager.getInstance().serverEnabledSetting.set(true)
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
    }

    /**
     * Polls every 20 ms for up to five seconds, then asserts the condition once more, so a timeout
     * fails as an assertion rather than passing silently.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    @Test
    fun theServerSwitchActsOnlyWhileTheTransportIsActive() {
        val mesh = MeshService(context, DelayOwner(context), HandshakeManager(context))
        val transport = mesh.connectionManager
        val serverSwitch = DebugPreferenceManager.getInstance().serverEnabledSetting
        // The server is started by hand first, so the drop below can be seen as the server still
        // running.
        assertTrue(transport.serverHost.start())
        // The transport is not active yet: switching the server off is dropped.
        serverSwitch.set(false)
        // There is no event to wait for when a change must be ignored, so a fixed half second
        // stands in for giving it time to act.
        Thread.sleep(500)
        assertTrue(transport.serverHost.serverRunning.get())
        // Active: off stops the server, on starts it again.
        transport.setActive(true)
        // The switch is still off from above; it is turned on and given 300 ms after activation,
        // so the off that follows is a fresh change made while active.
        serverSwitch.set(true)
        Thread.sleep(300)
        serverSwitch.set(false)
        waitFor { !transport.serverHost.serverRunning.get() }
        serverSwitch.set(true)
        waitFor { transport.serverHost.serverRunning.get() }
        // The server is stopped explicitly before the mesh is halted.
        transport.serverHost.stop()
        mesh.halt()
    }

    private fun adapter(on: Boolean) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
        val state = if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
        // Idling the main looper runs the receivers of the broadcast before the method returns, so
        // the checks that follow see their effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAdapterComingBackOnRearmsTheRolesTheSwitchesAllow() {
        val mesh = MeshService(context, DelayOwner(context), HandshakeManager(context))
        val transport = mesh.connectionManager
        transport.setActive(true)
        transport.startServers()
        transport.setEnabled(true)
        assertTrue(transport.scanner.isScanning())
        adapter(false)
        // Checked at once, with no polling, because the adapter-off broadcast was fully handled
        // inside adapter().
        assertFalse(transport.scanner.isScanning() || transport.serverHost.serverRunning.get())
        adapter(true)
        waitFor { transport.scanner.isScanning() && transport.serverHost.serverRunning.get() }
        // Server switch off: only scanning comes back.
        DebugPreferenceManager.getInstance().serverEnabledSetting.set(false)
        waitFor { !transport.serverHost.serverRunning.get() }
        adapter(false)
        adapter(true)
        waitFor { transport.scanner.isScanning() }
        // The server must stay off; the one-second wait gives a late restart time to show before
        // it is ruled out.
        Thread.sleep(1000)
        assertFalse(transport.serverHost.serverRunning.get())
        mesh.halt()
    }
}
