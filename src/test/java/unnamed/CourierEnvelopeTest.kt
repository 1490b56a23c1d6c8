package unnamed

import android.app.Application
import android.content.Context
import java.security.Security
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import unnamed.stubs.AndroidKeyStoreProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourierEnvelopeTest {
    // The courier manager (KeyStore2) is not built yet; the static key agreement (ActionDispatcher3
    // kind 6) reaches the mesh service through this CourierManagerBase.
    private class Courier(override val bridge: RssiMonitor, override val context: Context) : CourierManagerBase() {
        override fun wipeStorage() {}
    }

    private class Peer(val mesh: MeshService) {
        val inbox: ByteArray = mesh.handshakeManager.getStaticPublicKey()!!
        val courier = Courier(mesh.peerCallbacks, mesh.context)
        val agreement: Agreement = ActionDispatcher3(6, courier)
    }

    private lateinit var alice: Peer
    private lateinit var bob: Peer
    private lateinit var carol: Peer

    @Before
    fun setUp() {
        Security.addProvider(AndroidKeyStoreProvider())
        val context = RuntimeEnvironment.getApplication()
        // Emptying the identity store between peers gives each its own static key.
        fun peer() = Peer(MeshService(context, DelayOwner(context), HandshakeManager(context))).also {
            SecureStateStore(context).clearAll()
        }
        alice = peer(); bob = peer(); carol = peer()
    }

    @After
    fun tearDown() {
        Security.removeProvider("AndroidKeyStore")
    }

    private fun seal(payload: ByteArray) =
        CourierCrypto.sealMessage(bob.inbox, alice.inbox, alice.agreement, payload, System.currentTimeMillis() / 3600000L)

    @Test
    fun envelopeSealedForBobOpensOnlyForBob() {
        val sealed = seal("mail for bob".toByteArray())!!
        val envelope = sealed.envelope as LazyIdentity
        // Carried as bytes: the carrier re-reads the envelope, padded to the 128-byte size class.
        val carried = Closeables.parseEnvelope(envelope.bytes.copyOf())!!
        assertEquals(65 + 48 + 144, carried.bytes.size)
        assertEquals(24, carried.lifetime)
        assertEquals(envelope.idString, carried.idString)

        val opened = CourierCrypto.unsealMessage(carried, bob.inbox, bob.agreement)!!
        assertArrayEquals(alice.inbox, opened.first as ByteArray)
        assertEquals("mail for bob", String(opened.second as ByteArray))
        // The commit key comes back to the sender at sealing and to the recipient at opening.
        assertArrayEquals(sealed.proof as ByteArray, opened.third as ByteArray)
    }

    @Test
    fun foreignTamperedAndMalformedEnvelopesAreRefused() {
        val bytes = (seal(ByteArray(200) { 7 })!!.envelope as LazyIdentity).bytes
        assertEquals(65 + 48 + 336, bytes.size)
        // Not for us: Carol's inbox tag does not match, and Bob cannot open it as Carol's.
        assertNull(CourierCrypto.unsealMessage(Closeables.parse(bytes)!!, carol.inbox, carol.agreement))
        assertNull(CourierCrypto.unsealMessage(Closeables.parse(bytes)!!, carol.inbox, bob.agreement))
        // Tampered: a changed send time (header, bound as associated data) or body byte is refused.
        for (index in intArrayOf(2, 200, bytes.size - 1)) {
            val tampered = bytes.copyOf().also { it[index] = (it[index].toInt() xor 1).toByte() }
            assertNull(CourierCrypto.unsealMessage(Closeables.parse(tampered)!!, bob.inbox, bob.agreement))
        }
        // Malformed: cut short, or an unknown format version, does not parse; too long does not seal.
        assertNull(Closeables.parseEnvelope(bytes.copyOf(bytes.size - 1)))
        assertNull(Closeables.parseEnvelope(bytes.copyOf().also { it[0] = 2 }))
        assertNull(seal(ByteArray(319)))
    }

    @Test
    fun carriedEnvelopeOutlivesRestartUntilItsLifetimeEnds() {
        val envelope = seal("mail for bob".toByteArray())!!.envelope as LazyIdentity
        val id = ByteArray(16) { it.toByte() }
        // Carol carries Alice's envelope and a receipt; her store starts empty and loaded, as
        // the courier manager opens it.
        fun carolsStore() = CourierStore2(CourierStore(carol.mesh.context), CourierBridge(carol.courier))
        val store = carolsStore()
        assertSame(StoreEmpty, store.courier.loadStore())
        store.cleared = true
        assertEquals(StoreResult.STORED, store.store(envelope, 0L, 8))
        assertEquals(StoreResult.ALREADY_HELD, store.store(envelope, 0L, 8))
        store.putReceipt(id, ByteArray(16) { 1 }, 60L)
        assertTrue(store.canSend())

        // Half an hour later the device restarts: the saved store comes back with the ages carried.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        val restarted = carolsStore()
        restarted.restore((restarted.courier.loadStore() as StoreLoaded).data)
        val held = restarted.getRecord(envelope.idString)!!
        assertEquals(30L, restarted.ageMinutes(held))
        assertTrue(restarted.prune(false).isEmpty())
        assertEquals(1, restarted.receipts.size)

        // The receipt lives an hour, the envelope its 24 hours.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31))
        assertTrue(restarted.prune(false).isEmpty())
        assertTrue(restarted.receipts.isEmpty())
        ShadowSystemClock.advanceBy(Duration.ofHours(23))
        assertSame(held, restarted.prune(false).single())
        assertFalse(restarted.containsRecord(envelope.idString))
        // A store of another format version is refused.
        assertThrows(IllegalArgumentException::class.java) { restarted.restore(byteArrayOf(2)) }
    }
}
