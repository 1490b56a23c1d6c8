package unnamed

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.net.wifi.aware.WifiAwareManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrara.noghteha.NoghtehaApplication
import com.torrara.noghteha.halt
import com.torrara.noghteha.model.NoghtehaMessage
import java.lang.reflect.Proxy
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.stubs.AndroidKeyStoreProvider
import unnamed.stubs.RadioLink

// Job D8 (courier): mail for an absent contact is carried by a third device and delivered when the contact appears.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class, shadows = [TwoPeerMeshTest.LinkedGatt::class, TwoPeerMeshTest.LinkedGattServer::class])
class CourierRelayTest {
    private val started = mutableListOf<MeshService>()
    private val context get() = ApplicationProvider.getApplicationContext<NoghtehaApplication>()

    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** A device: its own identity store, and a chat (delegate) that collects what it is shown. */
    private fun device(nickname: String, messages: MutableList<NoghtehaMessage>): MeshService {
        SecureStateStore(context).clearAll()
        CompositionHelper.getOrCreateMasterKey(context, "noghteha_ephemeral_identity").edit().clear().commit()
        val mesh = MeshService(context, DelayOwner(context), HandshakeManager(context))
        mesh.delegate = Proxy.newProxyInstance(MeshDelegate::class.java.classLoader, arrayOf(MeshDelegate::class.java)) { _, method, args ->
            when (method.name) {
                "getNickname" -> nickname
                "didReceiveMessage" -> messages.add(args[0] as NoghtehaMessage).let { null }
                else -> if (method.returnType == java.lang.Boolean.TYPE) false else null
            }
        } as MeshDelegate
        assertTrue(mesh.startServices())
        started.add(mesh)
        return mesh
    }

    private fun link(central: MeshService, peripheral: MeshService, peripheralAddress: String, centralAddress: String) {
        val server = await { peripheral.connectionManager.serverHost.gattServer }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val client = central.connectionManager.clientManager
        client.handleScanResult(ScanResult(adapter.getRemoteDevice(peripheralAddress), null, -50, 0L))
        val gatt = client.clients[peripheralAddress]!!
        RadioLink.connect(gatt, shadowOf(gatt).gattCallback, server, shadowOf(server).gattServerCallback, adapter.getRemoteDevice(centralAddress))
        await { central.connectionManager.connectionPool.connections[peripheralAddress] }
        // The link carries packets once the central has subscribed to the peripheral's notifications.
        await { peripheral.connectionManager.connectionPool.subscribers.firstOrNull { it.address == centralAddress } }
        // Announced at once (not held back by the 30 s announce limit), so each end binds the link to the other.
        central.messageSender.sendAnnounce(central.localNickname(), true)
        peripheral.messageSender.sendAnnounce(peripheral.localNickname(), true)
    }

    @Before
    fun setUp() {
        Security.addProvider(AndroidKeyStoreProvider())
        shadowOf(context).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(context.getSystemService(WifiAwareManager::class.java)).setAvailable(false)
    }

    @After
    fun tearDown() {
        RoutingTable.instance = null
        RadioLink.disconnectAll()
        started.forEach { it.halt() }
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
    }

    @Test
    fun mailForAnAbsentContactIsCarriedAndDeliveredWhenTheContactAppears() {
        val seenC = CopyOnWriteArrayList<NoghtehaMessage>()
        val a = device("alice", CopyOnWriteArrayList())
        val b = device("bob", CopyOnWriteArrayList())
        val c = device("carol", seenC)
        // Alice knows Carol from a past session (her proven key and her peer ID's fingerprint are on
        // record); Alice's chat sends to Carol while she is away, and the router seals a courier copy.
        val carolKey = c.peerCallbacks.localPublicKey()
        val relayA = a.courier.getStorage().seenMessages
        relayA.keys.putKey(carolKey, false)
        PeerIdentityCache.staticLock.getInstance().verifyAndRetain(carolKey, c.peerId)
        RoutingTable(context, a, NostrQueue(context, DelayOwner(context))).sendPrivate("see you tomorrow", c.peerId, "carol", "m-courier")

        // Alice meets Bob: the envelope is offered, requested and stored by Bob as a carrier.
        link(a, b, "0B:0B:0B:0B:0B:0B", "0A:0A:0A:0A:0A:0A")
        val envelopeId = relayA.envelopes.getEntriesForMessage("m-courier").single().let { (it as CacheEntry2).envelopeHex }
        await { b.courier.storage?.courier?.takeIf { it.containsRecord(envelopeId) } }
        // Bob's acceptance comes back: Alice's envelope is confirmed as carried.
        await { relayA.envelopes.getEntry(envelopeId)?.takeIf { it.confirmed } }
        assertTrue(seenC.isEmpty())

        // Carol appears next to Bob (never next to Alice) and gets the mail through him.
        link(b, c, "0C:0C:0C:0C:0C:0C", "0B:0B:0B:0B:0B:0B")
        val got = await { seenC.firstOrNull() }
        assertEquals("see you tomorrow", got.content)
        assertEquals("alice", got.sender)
        assertTrue(got.isPrivate && got.arrivedByCourier)
        assertEquals(a.peerCallbacks.service.getPeerManager().derivePeerID(a.peerCallbacks.localPublicKey()), got.senderPeerID)
        // The envelope's receipt keeps its remaining life in minutes (about 24 h), at Carol, who took
        // the mail in (MailDelivery), and at Bob, whose carried copy her receipt replaced (MessageRelay).
        val atCarol = await { c.courier.getStorage().courier.receipts[envelopeId] as ReceiptRecord? }
        assertTrue("Carol's receipt lives ${atCarol.lifetimeMinutes} min", atCarol.lifetimeMinutes > 23 * 60)
        val atBob = await { b.courier.getStorage().courier.receipts[envelopeId] as ReceiptRecord? }
        assertTrue("Bob's receipt lives ${atBob.lifetimeMinutes} min", atBob.lifetimeMinutes > 23 * 60)
    }

    // The router's outbox outlives a restart: a message queued at once, while the stored outbox is still being read, joins it.
    @Test
    fun messageQueuedAtStartKeepsTheStoredOutbox() {
        val a = device("alice", CopyOnWriteArrayList())
        val nostr = NostrQueue(context, DelayOwner(context))
        // Prefs kept by an earlier test's app are dropped, as on a fresh install.
        TinkEncryptedPreferences.instances.clear()
        RoutingTable(context, a, nostr).sendPrivate("before", "0123456789abcdef", "carol", "m-before")
        await { TinkEncryptedPreferences.create(context, "message_router_outbox").getString("outbox", null)?.takeIf { "m-before" in it } }
        // The next start reads what was stored afresh.
        TinkEncryptedPreferences.instances.clear()
        val router = RoutingTable(context, a, nostr)
        router.sendPrivate("after", "0123456789abcdef", "carol", "m-after")
        val stored = await { TinkEncryptedPreferences.create(context, "message_router_outbox").getString("outbox", null)?.takeIf { "m-after" in it } }
        assertTrue("stored outbox: $stored", "m-before" in stored)
        assertEquals(listOf("m-before", "m-after"), router.messageQueueStore.snapshot()["0123456789abcdef"]!!.map { it.messageID })
    }

    @Test
    fun foreignFramesAndMailToOurselvesAreRefused() {
        val b = device("bob", CopyOnWriteArrayList())
        val relay = b.courier.getStorage().seenMessages
        // A frame of an unknown type, or with trailing bytes, does not decode.
        assertNull(HashChecker.decodeRecord(byteArrayOf(9, 0)))
        assertNull(HashChecker.decodeRecord(RequestMessage(listOf(ByteArray(16))).toBinaryPayload() + 0))
        // A message to ourselves is not sealed, nor one without a proven key.
        val own = b.peerCallbacks.localPublicKey()
        relay.keys.putKey(own, false)
        val mail = CourierMessage("m-self", 1L, "bob", "hi", false, 0, 1)
        assertEquals(SubmitResult.FAILED, relay.submit("m-self", PeerIdentityCache.sha256Fingerprint(own), mail))
        assertEquals(SubmitResult.NO_PROVEN_KEY, relay.submit("m-2", "00".repeat(32), mail))
        // The router seals nothing for a peer whose fingerprint it never learned.
        assertNull(RoutingTable(context, b, NostrQueue(context, DelayOwner(context))).sealForCourier("hi", "0123456789abcdef", "m-5"))
        // A message already sealed is not sealed twice, nor one too long for an envelope.
        val other = ByteArray(32) { (it + 1).toByte() }.also { relay.keys.putKey(it, false) }
        val otherFingerprint = PeerIdentityCache.sha256Fingerprint(other)
        assertEquals(SubmitResult.SEALED, relay.submit("m-3", otherFingerprint, mail))
        assertEquals(SubmitResult.ALREADY_TRACKED, relay.submit("m-3", otherFingerprint, mail))
        val long = CourierMessage("m-4", 1L, "bob", "x".repeat(400), false, 0, 1)
        assertEquals(SubmitResult.TOO_LONG, relay.submit("m-4", otherFingerprint, long))
    }
}
