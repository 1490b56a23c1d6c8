package unnamed

import android.app.Application
import java.security.Security
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.bouncycastle.crypto.InvalidCipherTextException
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.stubs.AndroidKeyStoreProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoiseHandshakeTest {
    private val aliceId = "a1a1a1a1a1a1a1a1"
    private val bobId = "b2b2b2b2b2b2b2b2"
    private lateinit var alice: EncryptionHandler
    private lateinit var bob: EncryptionHandler

    @Before
    fun setUp() {
        // The static keys live in Tink preferences wrapped by the (stand-in) Android Keystore.
        Security.addProvider(AndroidKeyStoreProvider())
        val context = RuntimeEnvironment.getApplication()
        alice = EncryptionHandler(context, HandshakeManager(context))
        // Both managers share the app's identity store; emptying it gives Bob a static key of his own.
        SecureStateStore(context).clearAll()
        bob = EncryptionHandler(context, HandshakeManager(context))
    }

    @After
    fun tearDown() {
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
    }

    // The mesh between the two: bytes go out in a packet of the given type and arrive decoded.
    private fun overTheAir(type: Int, senderId: String, data: ByteArray): ByteArray {
        val packet = ProtocolPacket.fromBinaryData(ProtocolPacket(type.toByte(), senderId, data).toBinaryData())!!
        assertEquals(type.toByte(), packet.type)
        return packet.payload
    }

    // A handshake message goes out as type 16; the receiver's reply travels back the same way.
    private fun sendHandshake(from: EncryptionHandler, fromId: String, to: EncryptionHandler, toId: String, message: ByteArray) {
        val reply = to.processHandshakeMessage(overTheAir(16, fromId, message), fromId) ?: return
        sendHandshake(to, toId, from, fromId, reply)
    }

    @Test
    fun queuedMessageIsSentAfterTheHandshakeAndBothSidesLearnTheOthersKey() {
        alice.handshakes.handshakeCallback = { _, message -> sendHandshake(alice, aliceId, bob, bobId, message) }
        val received = LinkedBlockingQueue<String>()
        // No session yet: the message waits, the handshake runs over the callback, then the queue flushes.
        alice.handshakes.encryptOrQueue(bobId, "hello bob".toByteArray()) { ciphertext ->
            received.add(String(bob.decrypt(overTheAir(17, aliceId, ciphertext), aliceId)))
        }
        assertEquals("hello bob", received.poll(10, TimeUnit.SECONDS))

        val reply = bob.encrypt("hi alice".toByteArray(), aliceId)
        assertEquals("hi alice", String(alice.decrypt(overTheAir(17, bobId, reply), bobId)))

        assertFalse(alice.getStaticPublicKey()!!.contentEquals(bob.getStaticPublicKey()))
        assertArrayEquals(bob.getStaticPublicKey(), alice.getPeerStaticKey(bobId))
        assertArrayEquals(alice.getStaticPublicKey(), bob.getPeerStaticKey(aliceId))
        assertEquals(bob.getIdentityFingerprint(), alice.peerFingerprints[bobId])
        assertEquals(alice.getIdentityFingerprint(), bob.peerFingerprints[aliceId])
    }

    @Test
    fun tamperedReplayedAndOutOfOrderMessagesAreRefused() {
        // The handshake by hand: message 1 from initiate, each reply handed to the other side.
        val m1 = alice.initiate(bobId)!!
        val m2 = bob.processHandshakeMessage(m1, aliceId)!!
        val m3 = alice.processHandshakeMessage(m2, bobId)!!
        assertNull(bob.processHandshakeMessage(m3, aliceId))

        val first = alice.encrypt("one".toByteArray(), bobId)
        val second = alice.encrypt("two".toByteArray(), bobId)
        // A flipped ciphertext bit fails the tag, and does not use up the nonce.
        val tampered = second.copyOf().also { it[it.size - 1] = (it[it.size - 1].toInt() xor 1).toByte() }
        assertThrows(InvalidCipherTextException::class.java) { bob.decrypt(tampered, aliceId) }
        assertEquals("two", String(bob.decrypt(second, aliceId)))
        // An older nonce the mesh delivered late still opens, once; the same nonce again is a replay.
        assertEquals("one", String(bob.decrypt(first, aliceId)))
        assertThrows(SecurityException::class.java) { bob.decrypt(first, aliceId) }
        assertThrows(SecurityException::class.java) { bob.decrypt(second, aliceId) }

        // Message 3 after the handshake is over is refused and leaves the session working.
        assertThrows(IllegalStateException::class.java) { bob.processHandshakeMessage(m3, aliceId) }
        assertEquals("three", String(bob.decrypt(alice.encrypt("three".toByteArray(), bobId), aliceId)))
    }

    @Test
    fun messagesQueuedWhileThePeerIsSilentCountAsOneAttemptAndAllArriveWhenItAnswers() {
        val sent = LinkedBlockingQueue<ByteArray>()
        alice.handshakes.handshakeCallback = { _, message -> sent.add(message) }
        val received = LinkedBlockingQueue<String>()
        val send = { text: String ->
            alice.handshakes.encryptOrQueue(bobId, text.toByteArray()) { ciphertext ->
                received.add(String(bob.decrypt(overTheAir(17, aliceId, ciphertext), aliceId)))
            }
        }
        // Bob does not answer yet: message 1 goes out, and two more messages wait behind the same handshake.
        send("one")
        val m1 = sent.poll(5, TimeUnit.SECONDS)!!
        send("two")
        send("three")
        // They are one attempt, not three (at three, the handshake timeout discards the queued messages).
        assertEquals(1, alice.handshakes.handshakeAttempts[bobId])

        // Bob answers: the handshake completes and all three arrive in order.
        sendHandshake(alice, aliceId, bob, bobId, m1)
        assertEquals(listOf("one", "two", "three"), List(3) { received.poll(5, TimeUnit.SECONDS) })
    }
}
