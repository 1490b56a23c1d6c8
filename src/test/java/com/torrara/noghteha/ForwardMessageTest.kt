package com.torrara.noghteha

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.wifi.aware.WifiAwareManager
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.model.NoghtehaMessage
import java.util.Date
import java.security.Security
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.HexUtils
import unnamed.MessageRepository2
import unnamed.TinkEncryptedPreferences
import unnamed.stubs.AndroidKeyStoreProvider

// Job C5 (forward): a received message is forwarded to the mesh from its long-press menu through the
// forward sheet; the mesh gets it as our own broadcast (MeshService.sendForwardedMessage, ForwardMessageCoroutine).
// A phone-sized screen: on Robolectric's default 470dp the sheet's button gets no height below its list.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class, qualifiers = "w360dp-h800dp")
class ForwardMessageTest {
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
    fun receivedMessageIsForwardedToTheMesh() {
        // A fresh install with onboarding done, as ChatScreenTest starts it.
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
        chat.meshService.startServices()
        // Alice's message as the mesh hands it to the chat.
        chat.appMeshDelegate.didReceiveMessage(
            NoghtehaMessage(id = "m1", sender = "alice", content = "pass it on", timestamp = Date(), senderPeerID = "1122334455667788"))
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithTag("message_bubble_m1").performTouchInput { longClick() }
        compose.onNodeWithText(app.getString(R.string.forward_message_title)).performClick()
        // The forward sheet: the public mesh row, then the sheet's forward button.
        compose.onNodeWithText(app.getString(R.string.forward_to_mesh)).performClick()
        compose.onNode(hasText(app.getString(R.string.forward_message_title)) and hasClickAction()).performClick()

        // Our broadcast, kept for gossip sync as every packet we send: the text from our peer ID.
        val sync = chat.meshService.syncClient!!
        val me = chat.meshService.getPeerId()
        var sent: String? = null
        waitFor {
            sent = synchronized(sync.lock) {
                sync.messages.values.map { it.packet }.firstOrNull { HexUtils.encodeHex(it.senderID) == me }?.payload?.let { String(it) }
            }
            sent != null
        }
        assertEquals("pass it on", sent)
        compose.waitForIdle()
    }
}
