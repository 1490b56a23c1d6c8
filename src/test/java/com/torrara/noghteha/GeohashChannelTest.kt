package com.torrara.noghteha

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.wifi.aware.WifiAwareManager
import android.os.Looper
import android.os.PowerManager
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.model.NoisePayload
import com.torrara.noghteha.model.PrivateMessagePacket
import com.torrara.noghteha.nostr.NostrEvent
import com.torrara.noghteha.ui.GeohashPickerActivity
import java.io.File
import java.security.KeyStore
import java.security.Security
import java.time.Duration
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking
import org.bouncycastle.util.encoders.Hex
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import unnamed.Bip340Schnorr
import unnamed.Child
import unnamed.ConnectionManager2
import unnamed.EventBuilder
import unnamed.GiftWrapUnwrapper
import unnamed.MessageRepository2
import unnamed.NetworkPriority
import unnamed.NostrFilter
import unnamed.NostrIdentity
import unnamed.NostrIdentityBridge
import unnamed.NostrProtocol
import unnamed.NotesHelper
import unnamed.PoWPreferenceManager
import unnamed.PrivateMessageEncoder
import unnamed.ProofOfWork
import unnamed.ProtocolPacket
import unnamed.RelayDirectory
import unnamed.RelayHttpClients
import unnamed.TinkEncryptedPreferences
import unnamed.stubs.AndroidKeyStoreProvider
import unnamed.stubs.NostrRelay

// Jobs F1-F4, F6 on the chat screen of MainActivity against the loopback relay stand-in (the app's relay
// directory file names only it): a geohash channel picked on the map or typed, its messages both ways, a direct
// message with one of its people, location notes, and "Offline only" closing the relay connections.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
class GeohashChannelTest {
    companion object {
        private val password = "changeit".toCharArray()
        // The relay's self-signed certificate for 127.0.0.1; the JVM trusts it while these tests run.
        private val relayKeys = GeohashChannelTest::class.java.getResource("/nostr-relay.p12")!!.file
        private val trustProperties = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
        private val savedTrust = HashMap<String, String?>()

        @JvmStatic
        @BeforeClass
        fun keystore() {
            Security.addProvider(AndroidKeyStoreProvider())
            trustProperties.zip(listOf(relayKeys, String(password), "PKCS12")).forEach { (k, v) -> savedTrust[k] = System.setProperty(k, v) }
            // State an earlier class wrote outside a composition is applied, or the compose rule never finds the UI idle.
            Snapshot.sendApplyNotifications()
        }

        @JvmStatic
        @AfterClass
        fun removeKeystore() {
            Security.removeProvider(AndroidKeyStoreProvider.NAME)
            savedTrust.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var relay: NostrRelay
    private val others = ArrayList<ConnectionManager2>()

    @Before
    fun onboardingDoneAndRelayStarted() {
        NoghtehaDatabase.cachedFlag = null
        TinkEncryptedPreferences.instances.clear()
        MessageRepository2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE).edit().putBoolean("language_selected", true).commit()
        app.getSharedPreferences("noghteha_permissions", Context.MODE_PRIVATE).edit().putBoolean("first_time_onboarding_complete", true).commit()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(WifiAwareManager::class.java)).setAvailable(false)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The shared relay manager outlives earlier applications: no subscriptions, as in a new process.
        ConnectionManager2.panicked = false
        ConnectionManager2.instance?.disconnect(true)
        ConnectionManager2.instance?.apply { failedRelays.clear(); pendingRequests.clear() }
        // A wipe in an earlier test dropped the notes manager (its process would have ended): set up anew.
        NotesHelper.initialized = false
        val keys = KeyStore.getInstance("PKCS12").apply { File(relayKeys).inputStream().use { load(it, password) } }
        relay = NostrRelay.start(10, keys, password)
        File(app.filesDir, RelayDirectory.FILE_NAME).writeText("Relay URL,Latitude,Longitude\n${relay.url()},52.5,13.4\n")
        RelayDirectory.initialize(app)
    }

    @After
    fun stopRelay() {
        others.forEach { it.disconnect(true) }
        ConnectionManager2.instance?.disconnect(true)
        relay.stop(1000)
    }

    /**
     * MainActivity starts with the relays offline (the relays the code names are never reached); once its start
     * has tried them (refused while offline), they stay closed and the network is allowed again, so only the
     * loopback relay of the directory file is reached.
     */
    private fun start(): MainActivity {
        keepRelaysOffline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The start's relay list (ConnectionStateMonitor) and gift-wrap subscription (GiftWrapFetchTask) have tried every
        // named relay and no attempt is under way.
        val relays = ConnectionManager2.getInstance(app)
        val named = ConnectionManager2.defaultRelays()
        until {
            val dm = relays.subscriptions.keys.firstOrNull { it.startsWith("dm-") }
            dm != null && named.all { relays.pendingRequests[it]?.contains(dm) == true } && relays.failedRelays.keys.containsAll(named) &&
                relays.initialized.isEmpty()
        }
        Thread.sleep(200)
        relays.disconnect(false)
        Child.priority.value = NetworkPriority.BALANCED
        RelayHttpClients.resetClients()
        compose.waitForIdle()
        return activity
    }

    private fun identity(): NostrIdentity {
        val secret = Bip340Schnorr.generatePrivateKey()
        return NostrIdentity(Hex.toHexString(Bip340Schnorr.publicKey(secret)), System.currentTimeMillis() / 1000, "", secret)
    }

    /** Another client on the same relay: its own relay manager, subscribed with filter; what arrives is queued. */
    private fun otherClient(geohash: String, filter: NostrFilter): Pair<ConnectionManager2, LinkedBlockingQueue<NostrEvent>> {
        val other = ConnectionManager2().also { others.add(it) }
        val received = LinkedBlockingQueue<NostrEvent>()
        other.subscribe("other-${others.size}", filter, geohash) { e: NostrEvent -> received.add(e) }
        return other to received
    }

    private fun openTypedChannel(geohash: String) {
        compose.onNodeWithContentDescription(app.getString(R.string.location_channels)).performClick()
        compose.onNodeWithTag("geohash_input").performTextInput(geohash)
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.join_channel))).performClick()
        compose.onNodeWithTag("chat_header").assertTextEquals("#$geohash")
    }

    private fun send(text: String) {
        compose.onNodeWithTag("message_input").performTextInput(text)
        compose.onNodeWithContentDescription(app.getString(R.string.send_message)).performClick()
    }

    /** Waits up to 20 s for condition, running the main looper's work (the view models' coroutines) meanwhile. */
    private fun until(condition: () -> Boolean) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun waitForText(text: String) = until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // F1, F4: the map picker's pick opens its channel; two messages reach another client, a third client's shows.
    @Test
    fun pickedChannelSendsAndShowsMessages() {
        val geohash = "u4prus"
        val activity = start()
        val (_, received) = otherClient(geohash, NostrFilter(null, listOf(20000), null, 50, mapOf("g" to listOf(geohash)), 2))
        compose.onNodeWithContentDescription(app.getString(R.string.location_channels)).performClick()
        // A typed text that is no geohash ("a" is not in its alphabet) is refused.
        compose.onNodeWithTag("geohash_input").performTextInput("u4pa")
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.join_channel))).assertIsNotEnabled()
        compose.onNodeWithContentDescription(app.getString(R.string.cd_open_map)).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GeohashPickerActivity::class.java.name, started.intent.component!!.className)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(GeohashPickerActivity.EXTRA_GEOHASH, geohash))
        compose.onNodeWithTag("chat_header").assertTextEquals("#$geohash")

        send("first from the screen")
        send("second from the screen")
        until { received.size == 2 }
        assertEquals(listOf("first from the screen", "second from the screen"), received.map { it.content }.sorted())

        val carol = ConnectionManager2().also { others.add(it) }
        carol.publish(geohash, runBlocking { EventBuilder(geohash, "carol", false, identity(), "hello from carol", null).invoke(this) })
        waitForText("hello from carol")
    }

    // F1: on a 320dp-wide screen the channel's title reads on one line beside the header's icons.
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    fun headerTitleReadsOnOneLineOnANarrowScreen() {
        start()
        openTypedChannel("tnke04")
        val layout = ArrayList<TextLayoutResult>()
        compose.onNodeWithTag("chat_header").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layout) }
        assertEquals(1 to false, layout.single().lineCount to layout.single().isLineEllipsized(0))
        compose.onNodeWithContentDescription(app.getString(R.string.settings_title)).assertIsDisplayed()
    }

    // F2: one of the channel's people (the sidebar) gets a direct message (ChatViewModel.startGeohashDM opens its
    // chat) that it unwraps; its reply shows.
    @Test
    fun directMessageWithAChannelParticipant() {
        val geohash = "u4pruv"
        start()
        openTypedChannel(geohash)
        val alice = identity()
        val (other, wraps) = otherClient(geohash, NostrFilter(null, listOf(NostrProtocol.KIND_GIFT_WRAP), null, 50, mapOf("p" to listOf(alice.publicKeyHex)), 2))
        other.publish(geohash, runBlocking { EventBuilder(geohash, "alice", false, alice, "anyone here?", null).invoke(this) })
        waitForText("anyone here?")

        compose.onNodeWithContentDescription(app.getString(R.string.cd_connected_peers)).performClick()
        compose.onNodeWithText("alice#" + alice.publicKeyHex.takeLast(4)).performClick()
        compose.onNodeWithTag("chat_header").assertTextEquals("@nostr_" + alice.publicKeyHex.take(32))
        send("hi alice")
        until { wraps.isNotEmpty() }
        val (content, sender, _) = GiftWrapUnwrapper.unwrap(wraps.take(), alice)!!
        val packet = ProtocolPacket.fromBinaryData(Base64.getUrlDecoder().decode(content.removePrefix("noghteha1:")))
        assertEquals("hi alice", PrivateMessagePacket.decode(NoisePayload.decode(packet.payload)!!.data)!!.content)
        assertEquals(NostrIdentityBridge.forGeohash(app, geohash).publicKeyHex, sender)

        val reply = PrivateMessageEncoder.encode("hi back", "r1", "a1a1a1a1a1a1a1a1")
        NostrProtocol.createGiftWraps(reply, sender, alice).forEach { other.publish(geohash, it) }
        waitForText("hi back")
    }

    // F3: a note posted in the notes sheet (after the privacy prompt) reaches another client; another's shows.
    @Test
    fun locationNotePostedAndReceived() {
        val geohash = "u4pruw"
        start()
        openTypedChannel(geohash)
        val (other, notes) = otherClient(geohash, NostrFilter(null, listOf(1), null, 50, mapOf("g" to listOf(geohash)), 2))
        compose.onNodeWithTag("location_notes_button").performClick()
        // The sheet's field and its send button (the chat's own send button is off while its field is empty).
        val input = hasSetTextAction() and !hasTestTag("message_input")
        val sendNote = hasContentDescription(app.getString(R.string.send_message)) and isEnabled()
        compose.onNode(input).performTextInput("meet at the fountain")
        compose.onNode(sendNote).performClick()
        compose.onNodeWithText(app.getString(R.string.location_notes_privacy_confirm)).performClick()
        compose.onNode(input).performTextInput("meet at the fountain")
        compose.onNode(sendNote).performClick()
        until { notes.isNotEmpty() }
        assertEquals("meet at the fountain", notes.take().content)

        val bob = identity()
        val note = NostrEvent("", bob.publicKeyHex, System.currentTimeMillis() / 1000, 1, listOf(listOf("g", geohash), listOf("n", "bob")), "coffee is good here", null)
        other.publish(geohash, note.signWithBytes(NostrProtocol.privateKeyOf(bob)))
        waitForText("coffee is good here")
    }

    // H5: proof of work saved in an earlier run is in force after a restart, before the settings sheet is opened.
    @Test
    fun savedProofOfWorkIsMinedAfterARestart() {
        app.getSharedPreferences("pow_preferences", Context.MODE_PRIVATE).edit().putBoolean("pow_enabled", true).putInt("pow_difficulty", 12).commit()
        restartApplication()
        try {
            start()
            openTypedChannel("u4pruz")
            send("mined")
            until { relay.events().size == 1 }
            val event = relay.events()[0]
            assertEquals("12", event.getAsJsonArray("tags").map { it.asJsonArray }.single { it[0].asString == "nonce" }[2].asString)
            assertTrue(ProofOfWork.countLeadingZeroBits(event.get("id").asString) >= 12)
        } finally {
            PoWPreferenceManager.enabled.value = false
            PoWPreferenceManager.difficulty.value = 0
        }
    }

    // F6: "Offline only" closes the open relay connection; what is sent after it stays on the device and is not marked sent.
    @Test
    fun offlineOnlyClosesTheRelayConnections() {
        val geohash = "u4pruy"
        start()
        openTypedChannel(geohash)
        send("before")
        until { relay.events().size == 1 }
        compose.onNodeWithContentDescription(app.getString(R.string.settings_title)).performClick()
        compose.onNodeWithText(app.getString(R.string.settings_network_priority_dialog_title)).performScrollTo().performClick()
        compose.onNodeWithText(app.getString(R.string.settings_network_priority_offline_only)).performScrollTo().performClick()
        until { relay.connections.isEmpty() }

        send("after")
        until { compose.onAllNodesWithContentDescription("Failed", substring = true).fetchSemanticsNodes().isNotEmpty() }
        Thread.sleep(1000)
        assertEquals(1, relay.events().size)
        assertEquals(0, relay.connections.size)
        compose.onAllNodesWithContentDescription("Sent").fetchSemanticsNodes().size.let { assertEquals(1, it) }
    }
}
