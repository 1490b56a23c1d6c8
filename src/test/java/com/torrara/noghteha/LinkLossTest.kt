package com.torrara.noghteha

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.net.wifi.aware.WifiAwareManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.ui.ChatViewModel
import java.lang.reflect.Proxy
import java.security.Security
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.ContinuationInterceptor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CompositionHelper
import unnamed.DelayOwner
import unnamed.HandshakeManager
import unnamed.MeshDelegate
import unnamed.MeshService
import unnamed.MessageRepository2
import unnamed.SecureStateStore
import unnamed.TinkEncryptedPreferences
import unnamed.TwoPeerMeshTest
import unnamed.stubs.AndroidKeyStoreProvider
import unnamed.stubs.RadioLink

// Jobs D3, D8, J4: Bob's device goes out of range; the app sees the link go, so a private message typed
// to him on the chat screen is kept (and sealed for the courier) and delivered when he comes back.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class, shadows = [TwoPeerMeshTest.LinkedGatt::class, TwoPeerMeshTest.LinkedGattServer::class])
class LinkLossTest {
    /**
     * An earlier test may have ended while Compose's main dispatcher had its callback on the main looper,
     * which Robolectric's reset dropped: the dispatcher then waits for it for good, and screens started
     * since (never destroyed) keep their recompositions pending, so this screen would never be idle. The
     * callback is posted again before the screen starts.
     */
    @get:Rule(order = 0)
    val resumeComposeDispatcher = object : ExternalResource() {
        override fun before() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
            val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
            Handler(Looper.getMainLooper()).post(callback as Runnable)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<MeshService>()
    /** What Bob's chat received. */
    private val seenB = CopyOnWriteArrayList<NoghtehaMessage>()

    @After
    fun tearDown() {
        // Both ends hear of the links' end before they stop, so no late peer-list change reaches the next test.
        RadioLink.disconnectAll()
        started.forEach { mesh -> waitFor { mesh.connectionManager.connectionPool.connections.isEmpty() } }
        started.forEach { it.halt() }
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
    }

    /** Bob's device, its identity emptied first so it has keys of its own; its chat collects what it receives. */
    private fun bob(received: MutableList<NoghtehaMessage>): MeshService {
        SecureStateStore(app).clearAll()
        CompositionHelper.getOrCreateMasterKey(app, "noghteha_ephemeral_identity").edit().clear().commit()
        val mesh = MeshService(app, DelayOwner(app), HandshakeManager(app))
        mesh.delegate = Proxy.newProxyInstance(MeshDelegate::class.java.classLoader, arrayOf(MeshDelegate::class.java)) { _, method, args ->
            when (method.name) {
                "getNickname" -> "bob"
                "didReceiveMessage" -> received.add(args[0] as NoghtehaMessage).let { null }
                else -> if (method.returnType == java.lang.Boolean.TYPE) false else null
            }
        } as MeshDelegate
        return mesh
    }

    /** Our scan finds Bob's advertisement and our GATT client links to his GATT server; both announce. */
    private fun link(a: MeshService, b: MeshService) {
        waitFor { b.connectionManager.serverHost.gattServer != null }
        val server = b.connectionManager.serverHost.gattServer!!
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val client = a.connectionManager.clientManager
        client.handleScanResult(ScanResult(adapter.getRemoteDevice("0B:0B:0B:0B:0B:0B"), null, -50, 0L))
        val gatt = client.clients["0B:0B:0B:0B:0B:0B"]!!
        RadioLink.connect(gatt, shadowOf(gatt).gattCallback, server, shadowOf(server).gattServerCallback,
            adapter.getRemoteDevice("0A:0A:0A:0A:0A:0A"))
        waitFor { b.connectionManager.connectionPool.subscribers.isNotEmpty() }
        a.messageSender.sendAnnounce(a.localNickname(), true)
        b.messageSender.sendAnnounce(b.localNickname(), true)
    }

    private fun send(text: String) {
        compose.onNodeWithTag("message_input").performTextInput(text)
        compose.onNodeWithContentDescription(app.getString(R.string.send_message)).performClick()
    }

    /** The chat screen with Bob near: his private chat open from the sidebar (listed under his nickname), a message reached him. */
    private fun bobsChatOpen(): Triple<ChatViewModel, MeshService, MeshService> {
        Security.addProvider(AndroidKeyStoreProvider())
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
        shadowOf(app.getSystemService(WifiAwareManager::class.java)).setAvailable(false)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        keepRelaysOffline()
        val chat = Robolectric.buildActivity(MainActivity::class.java).setup().get().chatViewModel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        compose.waitForIdle()
        val a = chat.meshService
        a.getPeerId()
        val b = bob(seenB)
        assertTrue(a.startServices() && b.startServices())
        started += listOf(a, b)
        link(a, b)
        waitFor { chat.chatState.getPeerList().contains(b.getPeerId()) }
        compose.onNodeWithContentDescription(app.getString(R.string.cd_connected_peers)).performClick()
        compose.onNodeWithText("bob").performClick()
        send("hello bob")
        waitFor { seenB.any { it.content == "hello bob" } }
        return Triple(chat, a, b)
    }

    @Test
    fun messageTypedAfterTheLinkDropsIsDeliveredWhenThePeerReturns() {
        val (chat, a, b) = bobsChatOpen()
        val bId = b.getPeerId()

        // He goes out of range: the link's end is noticed at once, not after the peer goes stale (180 s).
        RadioLink.disconnectAll()
        val dropped = System.currentTimeMillis()
        waitFor { !a.getPeerManager().isPeerConnected(bId) && bId !in chat.chatState.getPeerList() }
        assertTrue(System.currentTimeMillis() - dropped < 5_000)

        // Typed while he is away: kept, with a courier copy sealed to his proven key.
        send("are you there?")
        @Suppress("UNCHECKED_CAST")
        val sent = (chat.chatState.messagesByPeer.value as Map<String, List<NoghtehaMessage>>)[bId]!!.first { it.content == "are you there?" }
        waitFor { a.courier!!.getStorage().seenMessages.envelopes.getEntriesForMessage(sent.id).isNotEmpty() }

        // He comes back: the message reaches him over the new link, and the screen shows it delivered.
        link(a, b)
        waitFor { seenB.any { it.content == "are you there?" } }
        compose.waitUntil(15_000) {
            compose.onAllNodesWithContentDescription("Delivered to bob").fetchSemanticsNodes().size >= 2
        }
    }

    // D8: a message too long to be sealed for the courier (400 characters to an absent contact) says so in its chat.
    @Test
    fun messageTooLongForTheCourierShowsTheNoticeInItsChat() {
        val (chat, a, b) = bobsChatOpen()
        RadioLink.disconnectAll()
        waitFor { !a.getPeerManager().isPeerConnected(b.getPeerId()) && b.getPeerId() !in chat.chatState.getPeerList() }
        send("x".repeat(400))
        compose.waitUntil(10_000) { compose.onAllNodesWithText(app.getString(R.string.courier_too_long)).fetchSemanticsNodes().isNotEmpty() }
    }
}
