package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.torrara.noghteha.NoghtehaApplication
import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.nostr.NostrEvent
import java.io.File
import java.net.Proxy
import java.security.KeyStore
import java.security.Security
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking
import org.bouncycastle.util.encoders.Hex
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.stubs.AndroidKeyStoreProvider
import unnamed.stubs.NostrRelay

// Jobs F1, F2, F5, F6: geohash channel messages and direct messages travel through a relay (the loopback
// stand-in, named in the app's relay directory file) between the app and a second client; what the app's
// checks refuse never reaches the chat; OFFLINE_ONLY keeps every relay connection from opening; the relays wait
// for Tor's bootstrap, and Tor starts again when the network comes back.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
class NostrRelayTest {
    companion object {
        private var cell = 0
        private val password = "changeit".toCharArray()
        // The relay's self-signed certificate for 127.0.0.1; the JVM trusts it while these tests run.
        private val relayKeys = NostrRelayTest::class.java.getResource("/nostr-relay.p12")!!.file
        private val trustProperties = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
        private val savedTrust = HashMap<String, String?>()

        @JvmStatic
        @BeforeClass
        fun keystore() {
            Security.addProvider(AndroidKeyStoreProvider())
            trustProperties.zip(listOf(relayKeys, String(password), "PKCS12")).forEach { (k, v) -> savedTrust[k] = System.setProperty(k, v) }
        }

        @JvmStatic
        @AfterClass
        fun removeKeystore() {
            Security.removeProvider(AndroidKeyStoreProvider.NAME)
            savedTrust.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        }
    }

    private val app = ApplicationProvider.getApplicationContext<NoghtehaApplication>()
    private lateinit var relay: NostrRelay

    // Each test has a cell of its own, so subscriptions left by an earlier test do not answer.
    private val geohash = "u33db" + "bcdefghjk"[cell++ % 9]

    @Before
    fun startRelay() {
        // Statics outlive the sandbox's earlier applications: an app start in an earlier test class (MainActivity)
        // built the relay clients before the trust store above was set and left its subscriptions on the shared
        // relay manager. Start with fresh clients and no subscriptions, as a new process does.
        RelayHttpClients.resetClients()
        ConnectionManager2.instance?.disconnect(true)
        // A panic wipe in an earlier class (the process would have ended) leaves the relay manager refusing connections.
        ConnectionManager2.panicked = false
        // The app's start has read its saved settings (network priority) before a test changes them; an
        // earlier app's cached preferences (an earlier class set OFFLINE_ONLY) are dropped and read again.
        assertTrue(waitFor { AppInitializer2.application === app })
        TinkEncryptedPreferences.instances.clear()
        Child.loadPriority(app)
        val keys = KeyStore.getInstance("PKCS12").apply { File(relayKeys).inputStream().use { load(it, password) } }
        relay = NostrRelay.start(10, keys, password)
        File(app.filesDir, RelayDirectory.FILE_NAME).writeText("Relay URL,Latitude,Longitude\n${relay.url()},52.5,13.4\n")
        RelayDirectory.initialize(app)
    }

    @After
    fun stopRelay() {
        Child.priority.value = NetworkPriority.BALANCED
        PoWPreferenceManager.enabled.value = false
        PoWPreferenceManager.difficulty.value = 0
        AppInitializer2.connectionMode = ConnectionMode.OFF
        AppInitializer2.stop()
        relay.stop(1000)
    }

    private fun identity(): NostrIdentity {
        val secret = Bip340Schnorr.generatePrivateKey()
        return NostrIdentity(Hex.toHexString(Bip340Schnorr.publicKey(secret)), System.currentTimeMillis() / 1000, "", secret)
    }

    /** Runs the main looper (view model work) until condition holds or 20 s pass. */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun channelMessageReachesTheOtherClientThroughTorAndTheRelay() {
        // Tor on: the relay clients go through the Arti stand-in's SOCKS proxy.
        AppInitializer2.connectionMode = ConnectionMode.ON
        AppInitializer2.start(app)
        // Arti's bootstrap lines bring the status to connected (running, 100%); then the relay client goes through its proxy.
        assertTrue(waitFor { AppInitializer2.torStatus.value.let { it.running && it.bootstrapPercent == 100 && it.state == TorState.RUNNING } })
        assertTrue(AppInitializer2.torProxyAddress != null && !AppInitializer2.shouldBlockNetwork())
        assertEquals(Proxy(Proxy.Type.SOCKS, AppInitializer2.torProxyAddress), RelayHttpClients.getWebSocketClient().proxy)

        // The other client subscribes to the channel on its own relay manager, as the app does.
        val other = ConnectionManager2()
        val received = LinkedBlockingQueue<NostrEvent>()
        other.subscribe("geo-$geohash", NostrFilter(null, listOf(20000), null, 50, mapOf("g" to listOf(geohash)), 2), geohash) { e: NostrEvent -> received.add(e) }
        assertTrue(waitFor { relay.subscriptionCount() == 1 })

        val model = GeohashViewModel(app)
        model.sendGeohashMessage("hello cell", geohash, "peer0001", "alice")
        assertTrue(waitFor { received.isNotEmpty() })
        val event = received.single()
        assertEquals("hello cell", event.content)
        assertEquals(listOf("n", "alice"), event.tags.first { it[0] == "n" })
        assertEquals(NostrIdentityBridge.forGeohash(app, geohash).publicKeyHex, event.pubkey)
        // The sender's local echo is marked sent.
        assertTrue(waitFor { model.onMessageReceived.get("geo:$geohash").single().deliveryStatus is DeliveryStatus.Sent })
        other.disconnect(true)
    }

    @Test
    fun directMessageFromAnotherClientIsUnwrappedIntoTheRecipientsChat() {
        val model = GeohashViewModel(app)
        model.subscribeChannel(geohash)
        assertTrue(waitFor { relay.subscriptionCount() == 2 })

        // Alice answers the channel identity with a gift-wrapped private message, published to the cell's relays.
        val alice = identity()
        val recipient = NostrIdentityBridge.forGeohash(app, geohash).publicKeyHex
        val wrap = NostrProtocol.createGiftWraps(PrivateMessageEncoder.encode("see you", "m42", "a1a1a1a1a1a1a1a1"), recipient, alice).single()
        val other = ConnectionManager2()
        assertTrue(other.publish(geohash, wrap))

        val peerId = "nostr_" + alice.publicKeyHex.take(32)
        assertTrue(waitFor { model.onMessageReceived.get(peerId).isNotEmpty() })
        val message = model.onMessageReceived.get(peerId).single()
        assertEquals("see you", message.content)
        assertEquals("m42", message.id)
        other.disconnect(true)
    }

    @Test
    fun eventsWithBadSignatureOrTooLittleWorkAreRefused() = runBlocking {
        PoWPreferenceManager.enabled.value = true
        PoWPreferenceManager.difficulty.value = 8
        val model = GeohashViewModel(app)
        model.subscribeChannel(geohash)
        assertTrue(waitFor { relay.subscriptionCount() == 2 })

        val alice = identity()
        val secret = NostrProtocol.privateKeyOf(alice)
        val now = System.currentTimeMillis() / 1000
        // No nonce tag: too little work for the 8 bits set.
        val lazy = NostrEvent("", alice.publicKeyHex, now, 20000, listOf(listOf("g", geohash)), "no work", null).signWithBytes(secret)
        // Mined, but carrying another event's signature.
        val mined = EventBuilder(geohash, "alice", false, alice, "forged", null).invoke(this)
        val forged = NostrEvent(mined.id, mined.pubkey, mined.createdAt, mined.kind, mined.tags, mined.content, lazy.sig)
        val good = EventBuilder(geohash, "alice", false, alice, "worked", null).invoke(this)

        val other = ConnectionManager2()
        for (e in listOf(lazy, forged, good)) other.publish(geohash, e)
        // The relay takes all three (signatures are the app's to check) ...
        assertTrue(waitFor { relay.events().size == 3 })
        // ... and the app shows only the one that is signed and carries the work.
        assertTrue(waitFor { model.onMessageReceived.get("geo:$geohash").isNotEmpty() })
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("worked"), model.onMessageReceived.get("geo:$geohash").map { it.content })
        other.disconnect(true)
    }

    @Test
    fun locationNoteIsPublishedAndListed() {
        // The notes manager as the app sets it up at start (fresh, as in a new process); the notes sheet
        // shows the cell's notes.
        RelayUtils.clearSession()
        NotesHelper.initialized = false
        NotesHelper.initLocationNotes(app)
        val notes = NotesViewModel.getInstance()
        notes.setGeohash(geohash)

        // The send button: refused (privacy prompt) until the location privacy note is acknowledged.
        val input = mutableStateOf("meet at the fountain")
        ChatActionContinuation(notes, "alice", input, 9).get()
        assertEquals(true, notes.hasLocation.value)
        notes.encryptedPrefs!!.edit().putBoolean("location_privacy_acknowledged", true).commit()
        input.value = "meet at the fountain"
        ChatActionContinuation(notes, "alice", input, 9).get()

        // Published to the cell's relay, and listed from the manager's own subscription.
        assertTrue(waitFor { (notes.notes.value as List<*>).isNotEmpty() })
        val note = (notes.notes.value as List<*>).single() as Note
        assertEquals("meet at the fountain" to "alice", note.content to note.nickname)
        assertEquals(listOf("g", geohash), relay.events().single()["tags"].asJsonArray[0].asJsonArray.map { it.asString })
        assertEquals(NostrIdentityBridge.forGeohash(app, geohash).publicKeyHex, note.pubkey)
    }

    @Test
    fun offlineOnlySendsNothing() {
        // The settings action of the network-priority dialog.
        ViewActions(app, mutableStateOf(true), mutableStateOf(ConnectionMode.OFF), 13).invoke(NetworkPriority.OFFLINE_ONLY)
        assertTrue(AppInitializer2.shouldBlockNetwork())

        val model = GeohashViewModel(app)
        model.sendGeohashMessage("anyone there?", geohash, "peer0001", "alice")
        assertTrue(waitFor { model.onMessageReceived.get("geo:$geohash").isNotEmpty() })
        Thread.sleep(2000)
        assertEquals(0, relay.connectionCount())
        assertTrue(relay.events().isEmpty())
    }

    @Test
    fun relaysWaitForTorsBootstrapAndTheNetworkTrackerFollowsTheNetwork() = runBlocking {
        // The relay monitor's wait (awaitInit): Tor on but not started is not ready; once it has bootstrapped it is.
        AppInitializer2.connectionMode = ConnectionMode.ON
        assertFalse(AppInitializer2.awaitInit(300))
        AppInitializer2.start(app)
        assertTrue(AppInitializer2.awaitInit(20_000) && !AppInitializer2.shouldBlockNetwork())

        // The network tracker the Tor manager registered at start: the last network goes, then one comes back validated.
        AppInitializer2.validNetworks.clear()
        val tracker = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.filterIsInstance<NetworkTracker>().single()
        val network = ShadowNetwork.newInstance(7)
        tracker.onLost(network)
        assertFalse(AppInitializer2.torStatus.value.networkAvailable)
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val attempts = AppInitializer2.attemptCount.get()
        tracker.onCapabilitiesChanged(network, validated)
        assertTrue(AppInitializer2.torStatus.value.networkAvailable)
        // Tor starts again (its circuits died with the network) and bootstraps.
        assertTrue(waitFor { AppInitializer2.attemptCount.get() > attempts } && AppInitializer2.awaitInit(20_000))
    }
}
