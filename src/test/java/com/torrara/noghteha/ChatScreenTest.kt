package com.torrara.noghteha

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.torrara.noghteha.ui.GeohashPickerActivity
import android.net.wifi.aware.WifiAwareManager
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import android.content.ClipboardManager
import com.torrara.noghteha.model.NoghtehaMessage
import java.util.Date
import com.torrara.noghteha.db.NoghtehaDatabase
import java.io.File
import java.security.Security
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowProcess
import androidx.navigation.NavHostController
import unnamed.Backoff
import unnamed.Completed
import unnamed.GeohashAliasRegistry
import unnamed.InProgressState
import unnamed.PanicWiper
import unnamed.Child
import unnamed.NetworkPriority
import unnamed.GeohashBookmarks
import unnamed.NoteEventHandler
import unnamed.NotesViewModel
import com.torrara.noghteha.nostr.NostrEvent
import unnamed.MessageRepository2
import unnamed.ThemeMode
import unnamed.PreferenceStore
import unnamed.ServiceHolder
import unnamed.TinkEncryptedPreferences
import unnamed.ThemePreferenceManager
import unnamed.stubs.AndroidKeyStoreProvider
import com.torrara.noghteha.model.RoutedPacket
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import unnamed.ChannelKeyDeriver
import unnamed.HexUtils
import unnamed.MeshDelegate
import unnamed.MeshSessionDelegate
import unnamed.ProtocolPacket
import unnamed.RssiMonitor

// Jobs C2, D1, E1, H2 on the chat screen of MainActivity with onboarding done: sending, the channel
// dialog, the sidebar's private chat and the settings sheet's theme, which the next start keeps.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
class ChatScreenTest {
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

    @Before
    fun freshInstall() = onboardingDone()

    @Test
    fun sendJoinChannelOpenPeerAndKeepTheme() {
        val first = start()
        val chat = first.get().chatViewModel

        // Typing and sending shows the message in the timeline.
        compose.onNodeWithTag("message_input").performTextInput("hello from the screen")
        compose.onNodeWithContentDescription(app.getString(R.string.send_message)).performClick()
        compose.onNodeWithText("hello from the screen", substring = true).assertExists()

        // The channel dialog joins #name and the header shows it.
        compose.onNodeWithContentDescription(app.getString(R.string.join_channel)).performClick()
        compose.onNode(hasSetTextAction() and hasText(app.getString(R.string.channel_name_hint))).performTextInput("name")
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.join_channel))).performClick()
        compose.onNodeWithTag("chat_header").assertTextEquals("#name")

        // A peer the mesh reports is listed in the sidebar; choosing it opens its private chat.
        chat.appMeshDelegate.didUpdatePeerList(listOf("0a1b2c3d4e5f6071"))
        compose.onNodeWithContentDescription(app.getString(R.string.cd_connected_peers)).performClick()
        compose.onNodeWithText("0a1b2c3d4e5f6071").performClick()
        compose.onNodeWithTag("chat_header").assertTextEquals("@0a1b2c3d4e5f6071")
        assertEquals("0a1b2c3d4e5f6071", chat.chatState.getSelectedPeerId())

        // The settings sheet picks the light theme.
        compose.onNodeWithContentDescription(app.getString(R.string.settings_title)).performClick()
        compose.onNodeWithText(app.getString(R.string.about_light)).performScrollTo().performClick()
        compose.onNodeWithText(app.getString(R.string.about_light)).assertIsSelected()
        first.pause().stop().destroy()

        // The next start: the process's memory is gone, a new application reads the saved choice.
        ThemePreferenceManager.currentTheme.value = ThemeMode.Dark
        restartApplication()
        assertEquals(ThemeMode.Light, ThemePreferenceManager.currentTheme.value)
        start()
        compose.onNodeWithContentDescription(app.getString(R.string.settings_title)).performClick()
        compose.onNodeWithText(app.getString(R.string.about_light)).assertIsSelected()
    }

    // Jobs C1, C5: a received mesh message shows in its bubble under the sender's name; its
    // long-press menu copies the text (ActionRunner2 kind 0).
    @Test
    fun receivedMessageShowsItsSenderAndCopies() {
        val chat = start().get().chatViewModel
        chat.appMeshDelegate.didReceiveMessage(
            NoghtehaMessage(id = "m1", sender = "alice", content = "hi from alice", timestamp = Date(), senderPeerID = "1122334455667788"))
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText("alice").assertExists()
        compose.onNodeWithTag("message_bubble_m1").performTouchInput { longClick() }
        // The menu previews the message to forward (MessageContentComposable kind 1): label and text.
        compose.onNodeWithText(app.getString(R.string.forward_label)).assertExists()
        compose.onAllNodesWithText("hi from alice", substring = true).assertCountEquals(2)
        compose.onNodeWithText(app.getString(android.R.string.copy)).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("hi from alice", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // A copied message is sensitive: the clipboard is cleared 15 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertTrue(!clipboard.hasPrimaryClip())
    }

    @Test
    fun channelNamesTheDialogRefuses() {
        start()
        compose.onNodeWithContentDescription(app.getString(R.string.join_channel)).performClick()
        val join = hasClickAction() and hasText(app.getString(R.string.join_channel))
        // An empty name: the join button refuses with the invalid-name message.
        compose.onNode(join).performClick()
        compose.onNodeWithText(app.getString(R.string.channel_name_invalid_error)).assertExists()
        // 33 characters: the check after each edit gives the too-long message; joining is refused.
        compose.onNode(hasSetTextAction() and hasText(app.getString(R.string.channel_name_hint))).performTextInput("a".repeat(33))
        compose.onNodeWithText(app.getString(R.string.channel_name_too_long_error, 32)).assertExists()
        compose.onNode(join).performClick()
        compose.onNodeWithTag("chat_header").assertTextEquals(app.getString(R.string.app_name))
    }

    // E1 with another device: #harbour (open) and #vault (made with its password) each show their own
    // messages both ways, encrypted ones without their trailer; the header switches between them and
    // leaves #vault after its confirmation. Joining #vault again asks for its password: one that bob's
    // messages do not open is refused with its message, the right one joins.
    @Test
    fun twoChannelsOneWithAPasswordSwitchAndLeave() {
        val chat = start().get().chatViewModel
        val mesh = chat.meshService
        mesh.startServices()
        val vault = ChannelKeyDeriver.deriveChannelKey("#vault", "dawn".toCharArray())
        fun gcm(mode: Int, bytes: ByteArray): ByteArray = Cipher.getInstance("AES/GCM/NoPadding").run {
            if (mode == Cipher.ENCRYPT_MODE) { init(mode, vault); iv + doFinal(bytes) }
            else { init(mode, vault, GCMParameterSpec(128, bytes, 0, 12)); doFinal(bytes, 12, bytes.size - 12) }
        }
        // Bob holds #vault's key; what his mesh hands its chat is kept.
        val bob = MeshPeer("bob")
        val bobSaw = CopyOnWriteArrayList<NoghtehaMessage>()
        bob.mesh.delegate = Proxy.newProxyInstance(MeshDelegate::class.java.classLoader, arrayOf(MeshDelegate::class.java)) { _, method, args ->
            when (method.name) {
                "didReceiveMessage" -> { bobSaw.add(args[0] as NoghtehaMessage); null }
                "decryptChannelBytes" -> gcm(Cipher.DECRYPT_MODE, args[0] as ByteArray)
                "getNickname" -> "bob"
                else -> if (method.returnType == java.lang.Boolean.TYPE) false else null
            }
        } as MeshDelegate
        bob.mesh.getMeshTransport().service = RssiMonitor(bob.mesh, 6)
        bob.mesh.getSessionManager().delegate = MeshSessionDelegate(bob.mesh)
        bob.mesh.getMeshTransport().setEphemeralId(bob.id)
        bob.deliver(mesh, null)
        mesh.announceIdentity()
        // What our mesh broadcasts (its gossip store keeps it) reaches bob.
        val handed = HashSet<String>()
        fun bobGot(channel: String, text: String): Boolean {
            val out = synchronized(mesh.syncClient.lock) { mesh.syncClient.announces.values + mesh.syncClient.messages.values }
            out.filter { it.senderId != bob.id && handed.add(it.id) }.forEach {
                val packet = ProtocolPacket.fromBinaryData(it.packet.toBinaryData())!!
                bob.mesh.getSessionManager().process(RoutedPacket(packet, HexUtils.encodeHex(packet.senderID), "link"))
            }
            return bobSaw.any { it.channel == channel && it.content == text }
        }
        fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        val joinButton = hasClickAction() and hasText(app.getString(R.string.join_channel))
        fun join(name: String, password: String) {
            compose.onNodeWithContentDescription(app.getString(R.string.join_channel)).performClick()
            compose.onNode(hasSetTextAction() and hasText(app.getString(R.string.channel_name_hint))).performTextInput(name)
            if (password.isNotEmpty()) {
                compose.onNode(hasSetTextAction() and hasText(app.getString(R.string.channel_password_optional))).performTextInput(password)
            }
            compose.onNode(joinButton).performClick()
        }
        fun send(text: String) {
            compose.onNodeWithTag("message_input").performTextInput(text)
            compose.onNodeWithContentDescription(app.getString(R.string.send_message)).performClick()
        }
        fun switchTo(channel: String) {
            compose.onNodeWithContentDescription(app.getString(R.string.cd_channels)).performClick()
            compose.onNode(hasClickAction() and hasText(channel)).performClick()
            compose.onNodeWithTag("chat_header").assertTextEquals(channel)
        }

        join("harbour", "")
        bob.deliver(mesh, "tide is high") { sendMessage("tide is high", emptyList<String>(), "#harbour") }
        send("boats are in")
        waitFor { bobGot("#harbour", "boats are in") }
        compose.waitUntil(5_000) { shown("tide is high") }

        join("vault", "dawn")
        compose.onNodeWithTag("chat_header").assertTextEquals("#vault")
        send("vault opens at dawn")
        waitFor { bobGot("#vault", "vault opens at dawn") }
        bob.deliver(mesh, "") { sendEncryptedChannelMessage(gcm(Cipher.ENCRYPT_MODE, "bring the key\n__sender__:bob".toByteArray()), "#vault") }
        compose.waitUntil(5_000) { shown("bring the key") }
        assertFalse(shown("__sender__") || shown("tide is high"))

        switchTo("#harbour")
        assertTrue(shown("tide is high") && shown("boats are in") && !shown("bring the key"))
        switchTo("#vault")
        compose.onNodeWithContentDescription(app.getString(R.string.cd_channels)).performClick()
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.chat_leave))).performClick()
        compose.onNodeWithText(app.getString(R.string.leave_channel_confirm_message)).assertExists()
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.chat_leave))).performClick()
        compose.onNodeWithTag("chat_header").assertTextEquals(app.getString(R.string.app_name))

        // Bob writes on in #vault; we have no key now.
        bob.deliver(mesh, "") { sendEncryptedChannelMessage(gcm(Cipher.ENCRYPT_MODE, "still here\n__sender__:bob".toByteArray()), "#vault") }
        waitFor { chat.chatState.getMessageSnapshot().containsKey("#vault") }
        join("vault", "")
        val password = hasSetTextAction() and hasText(app.getString(R.string.pwd_label))
        compose.onNode(password).performTextInput("dusk")
        compose.onNode(joinButton).performClick()
        compose.onNodeWithText(app.getString(R.string.channel_wrong_password)).assertExists()
        compose.onNode(password).performTextClearance()
        compose.onNode(password).performTextInput("dawn")
        compose.onNode(joinButton).performClick()
        compose.onNodeWithTag("chat_header").assertTextEquals("#vault")
        mesh.halt()
        bob.mesh.halt()
    }

    @Test
    fun panicInTheSettingsSheetWipesAfterTheWarning() {
        start()
        val settings = File(app.dataDir, "shared_prefs/noghteha_settings.xml")
        assertTrue(settings.exists())
        val task = ShadowAppTask.newInstance()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
        compose.onNodeWithContentDescription(app.getString(R.string.settings_title)).performClick()
        compose.onNodeWithText(app.getString(R.string.settings_panic_mode_desc)).performScrollTo().performClick()
        compose.onNodeWithText(app.getString(R.string.settings_panic_mode_warning_desc)).assertExists()
        // The wipe runs off the main thread; held at its Nostr step, it is in progress.
        synchronized(GeohashAliasRegistry.aliases) {
            compose.onNode(hasClickAction() and hasText(app.getString(R.string.settings_panic_mode))).performClick()
            compose.waitUntil(20_000) { PanicWiper.stateFlow.value is InProgressState }
        }

        compose.waitUntil(20_000) { PanicWiper.stateFlow.value is Completed }
        assertTrue(!settings.exists() && !Backoff.isWipeInterrupted(app))
        compose.waitUntil(5_000) { compose.onAllNodesWithText(app.getString(R.string.panic_wipe_in_progress_title)).fetchSemanticsNodes().isEmpty() }
        assertTrue(app.getSharedPreferences("noghteha_permissions", Context.MODE_PRIVATE).all.isEmpty())
        // The wipe ends the app: its tasks are finished and the process is killed (Robolectric records it).
        assertTrue(shadowOf(task).isFinishedAndRemoved)
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    @Test
    fun licencesOpenFromTheSettingsSheet() {
        // H11: the sheet's About section names the version and opens the first commit's licences screen; an
        // entry shows its text when tapped.
        start()
        compose.onNodeWithContentDescription(app.getString(R.string.settings_title)).performClick()
        compose.onNodeWithText(app.getString(R.string.about_version, "1.0.71", 71)).performScrollTo()
        compose.onNodeWithText(app.getString(R.string.about_licenses_title)).performScrollTo().performClick()
        compose.onNodeWithText(app.getString(R.string.licenses_third_party_header)).assertExists()
        compose.onNodeWithText("MIT License").performScrollTo().performClick()
        compose.onNodeWithText("Permission is hereby granted", substring = true).assertExists()
    }

    @Test
    fun networkPriorityPickedInTheSettingsSheetIsSaved() {
        // The sheet's network section (NetworkSectionContent) saves the priority the Tor manager follows.
        start()
        compose.onNodeWithContentDescription(app.getString(R.string.settings_title)).performClick()
        compose.onNodeWithText(app.getString(R.string.settings_network_priority_dialog_title)).performScrollTo().performClick()
        compose.onNodeWithText(app.getString(R.string.settings_network_priority_offline_only)).performScrollTo().performClick()
        assertEquals(NetworkPriority.OFFLINE_ONLY, Child.loadPriority(app))
        Child.priority.value = NetworkPriority.BALANCED
        compose.waitForIdle()
    }

    // F3: the geohash picker opens on its normalised initial hash; confirm takes the page's pick
    // (window.getGeohash()) and the picker returns it to its caller.
    @Test
    fun geohashPickerReturnsItsChoice() {
        val picker = Robolectric.buildActivity(GeohashPickerActivity::class.java,
            Intent(app, GeohashPickerActivity::class.java).putExtra("initial_geohash", " U4PRU ")).setup()
        compose.onNodeWithText("u4pru").assertExists()
        compose.onAllNodes(hasClickAction())[1].performClick()
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        shadowOf(web(picker.get().window.decorView)).lastEvaluatedJavascriptCallback.onReceiveValue("\"u4prv\"")
        val result = shadowOf(picker.get())
        assertTrue(picker.get().isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("u4prv", result.resultIntent.getStringExtra(GeohashPickerActivity.EXTRA_GEOHASH))
        assertEquals(5, result.resultIntent.getIntExtra(GeohashPickerActivity.EXTRA_PRECISION, 0))
    }

    @Test
    fun reliableModeAndCourierSwitchesAreStored() {
        // H5: the sheet's privacy rows (the first commit's PeerSettingsSection) store what they switch.
        ServiceHolder.instance = null
        val chat = start().get().chatViewModel
        val service = runMeshService()
        compose.onNodeWithContentDescription(app.getString(R.string.settings_title)).performClick()
        val power = chat.meshService.getConnectionManager().powerController
        compose.waitUntil(5_000) { power.job != null }
        compose.onNode(isToggleable() and hasText(app.getString(R.string.settings_reliable_mode))).performScrollTo().performClick()
        // The store is a process singleton: read it where the switch wrote it. The running duty cycle ends at once.
        assertTrue(PreferenceStore.getInstance(app).prefs.getBoolean("reliable_mode_enabled", false))
        assertTrue(power.job == null)
        // Carrying mail for others (on by default) is written to the courier's encrypted store off the main thread.
        compose.onNode(isToggleable() and hasText(app.getString(R.string.settings_courier_title))).performScrollTo().performClick()
        compose.waitUntil(5_000) {
            !TinkEncryptedPreferences.getInstance(app, "noghteha_courier_prefs").getBoolean("carry_for_others", true)
        }
        // The process-wide store outlives this test's application: reliable mode goes off again for later tests.
        PreferenceStore.getInstance(app).prefs.edit().putBoolean("reliable_mode_enabled", false).commit()
        // The mesh and its duty cycle end with this test, not after it.
        service.destroy()
        power.stop()
        // The sheet is still moving: its frames end here, or Compose's shared UI dispatcher keeps a frame pending
        // that the next test's looper reset drops, and later screens in this process stop recomposing.
        compose.waitForIdle()
    }

    // F1: on a geohash channel (the geohash_chat route) the header's bookmark toggle saves the geohash
    // in the encrypted geohash preferences and then shows it as bookmarked.
    @Test
    fun geohashChannelBookmarkIsStoredAndShown() {
        GeohashBookmarks.current = null
        val activity = start().get()
        (MainActivity::class.java.getDeclaredField("navController").apply { isAccessible = true }.get(activity) as NavHostController)
            .navigate("geohash_chat/u4pru")
        compose.waitForIdle()
        compose.onNodeWithTag("chat_header").assertTextEquals("#u4pru")
        compose.onNodeWithContentDescription(app.getString(R.string.cd_add_bookmark)).performClick()
        val prefs = TinkEncryptedPreferences.create(app, "geohash_prefs_encrypted")
        compose.waitUntil(5_000) { prefs.getString("locationChannel.bookmarks", null)?.contains("u4pru") == true }
        compose.onNodeWithContentDescription(app.getString(R.string.cd_remove_bookmark)).assertExists()
    }

    // F3: on a geohash channel the header's notes button opens the location notes sheet
    // (LocationNotesUi.LocationNotesSheet, which subscribes the notes manager to the area); a note the
    // relays deliver for the area (NoteEventHandler, the subscription's handler) shows in it.
    @Test
    fun locationNotesSheetShowsAReceivedNote() {
        val activity = start().get()
        (MainActivity::class.java.getDeclaredField("navController").apply { isAccessible = true }.get(activity) as NavHostController)
            .navigate("geohash_chat/u4pru")
        compose.waitForIdle()
        compose.onNodeWithTag("location_notes_button").performClick()
        val notes = NotesViewModel.getInstance()
        compose.waitUntil(5_000) { notes.currentGeohash.value == "u4pru" }
        val tags = listOf(listOf("g", "u4pru"), listOf("n", "alice"))
        NoteEventHandler(notes, 0).invoke(NostrEvent("e1", "ab".repeat(32), System.currentTimeMillis() / 1000, 1, tags, "coffee is good here", null))
        compose.onNodeWithText("coffee is good here").assertExists()
        compose.onNodeWithText("alice").assertExists()
        compose.waitForIdle()
    }

    private fun start(): ActivityController<MainActivity> = startMain(compose)
}
