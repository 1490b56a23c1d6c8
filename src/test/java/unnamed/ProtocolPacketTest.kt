/*
 * Tests ProtocolPacket and the payloads carried inside it under Robolectric: padded and unpadded
 * encoding, refusal of malformed frames, fragment, announcement and file payloads, and splitting
 * and rebuilding by FragmentManager. One test runs two MeshService objects in one process. Alice's
 * packets are caught from her SyncClient, sent through a binary round trip, and handed to Bob's
 * session manager. Bob's transport is then asked to validate a repeat and two re-signed variants.
 * The byte-level tests share the fixed sender and recipient IDs; the mesh test installs the stub
 * keystore provider and removes it in its finally block.
 */
package unnamed

import android.app.Application
import android.os.Looper
import com.torrara.noghteha.model.FragmentPayload
import com.torrara.noghteha.model.IdentityAnnouncement
import com.torrara.noghteha.model.NoghtehaFilePacket
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.RoutedPacket
import java.lang.reflect.Proxy
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.stubs.AndroidKeyStoreProvider

/**
 * The plain Application has no app start-up code, so each test builds only the objects it names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProtocolPacketTest {
    /**
     * Sender bytes are 1..8 and recipient bytes 9..16, so a decode that swapped or shifted the two
     * IDs would fail the equality checks.
     */
    private val sender = ByteArray(8) { (it + 1).toByte() }
    private val recipient = ByteArray(8) { (it + 9).toByte() }

    @Test
    fun paddedPacketRoundTripsAndKeepsItsSignableBytes() {
        // Arguments go version, type, sender, recipient, timestamp, payload, signature, TTL; the
        // same order is used when the mesh test rebuilds packets from their fields.
        val packet = ProtocolPacket(1, 2, sender, recipient, 0x0102030405060708L, byteArrayOf(0x41, 0x42), null, 7)
        val plain = ProtocolPacket.encode(packet, false)!!
        assertEquals(32, plain.size)
        val padded = packet.toBinaryData()
        assertEquals(256, padded.size)
        // 224 is 256 minus the 32 unpadded bytes, so the last byte of the padded frame equals the
        // number of bytes added to reach the block.
        assertEquals(224.toByte(), padded.last())
        assertEquals(packet, ProtocolPacket.fromBinaryData(padded))

        // Mask 191 replaces only the signature: the TTL stays and the signed bytes do not change.
        val signed = ProtocolPacket.copyWithSignature(packet, ByteArray(64) { 5 }, 0, 191)
        assertEquals(7.toByte(), signed.ttl)
        assertArrayEquals(packet.toSignableBytes(), signed.toSignableBytes())
        // The 64-byte signature of fives survives a padded round trip unchanged.
        assertArrayEquals(signed.signature, ProtocolPacket.fromBinaryData(signed.toBinaryData())!!.signature)
    }

    @Test
    fun malformedFramesAreRefused() {
        val plain = ProtocolPacket.encode(ProtocolPacket(1, 2, sender, null, 1L, byteArrayOf(1, 2, 3)), false)!!
        // A frame one byte short, one whose first byte is set to 9, and a bare 5-byte buffer must
        // each decode to null rather than throw.
        assertNull(ProtocolPacket.fromBinaryData(plain.copyOf(plain.size - 1)))
        assertNull(ProtocolPacket.fromBinaryData(plain.copyOf().also { it[0] = 9 }))
        assertNull(ProtocolPacket.fromBinaryData(ByteArray(5)))
        // Code 0x7E maps to no PacketType, so fromCode gives null instead of a default.
        assertNull(PacketType.fromCode(0x7E))
    }

    @Test
    fun fullFragmentFillsOneBlockAndDecodes() {
        val id = FragmentPayload.generateFragmentID()
        // Index 1 of a set of 3; the body is 469 bytes.
        val fragment = FragmentPayload(id, 1, 3, 2, ByteArray(469), null)
        val packet = ProtocolPacket(0, 32, sender, recipient, 1L, fragment.encode(), 7, 1)
        // With padding on, this fragment frame comes out at exactly 512 bytes, one whole block.
        assertEquals(512, ProtocolPacket.encode(packet, true)!!.size)
        val back = FragmentPayload.decode(ProtocolPacket.fromBinaryData(packet.toBinaryData())!!.payload)!!
        assertArrayEquals(id, back.fragmentID)
        assertEquals(1, back.index)
        assertEquals(3, back.total)
        assertEquals(469, back.data.size)
    }

    @Test
    fun announcementRoundTripsInsideAnAnnouncePacket() {
        val announcement = IdentityAnnouncement("bob", ByteArray(32) { 1 }, ByteArray(32) { 2 })
        // This shorter constructor takes the type code and the sender as hex; 0102030405060708 is
        // the same eight bytes as sender, which the decoded senderID must match.
        val packet = ProtocolPacket(7, "0102030405060708", announcement.encode())
        val back = ProtocolPacket.fromBinaryData(packet.toBinaryData())!!
        // Type code 7 must decode as ANNOUNCE.
        assertEquals(PacketType.ANNOUNCE, PacketType.fromCode(back.type))
        assertArrayEquals(sender, back.senderID)
        val decoded = IdentityAnnouncement.decode(back.payload)!!
        assertEquals("bob", decoded.nickname)
        assertArrayEquals(ByteArray(32) { 2 }, decoded.signingPublicKey)
    }

    // A mesh delegate as the chat gives one: a nickname, no channel keys; received messages are kept.
    private fun delegate(nickname: String, received: MutableList<NoghtehaMessage>): MeshDelegate =
        Proxy.newProxyInstance(MeshDelegate::class.java.classLoader, arrayOf(MeshDelegate::class.java)) { _, method, args ->
            when (method.name) {
                "getNickname" -> nickname
                "didReceiveMessage" -> received.add(args[0] as NoghtehaMessage).let { null }
                else -> if (method.returnType == java.lang.Boolean.TYPE) false else null
            }
        } as MeshDelegate

    /**
     * Polls for up to 10 s, idling the main looper each turn so work posted there runs, and
     * returns the first non-null result; on timeout it throws AssertionError.
     */
    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun publicMessageSentByOneServiceReachesTheOthersDelegateAndTheValidatorRejectsRepeatsAndBadSignatures() {
        // The finally block at the end removes this provider again, even when an assertion fails.
        Security.addProvider(AndroidKeyStoreProvider())
        try {
            val context = RuntimeEnvironment.getApplication()
            val bob = MeshService(context, DelayOwner(context), HandshakeManager(context))
            // Bob's ID is read before the store is emptied, so his keys exist before Alice's
            // service is built.
            bob.getStaticPeerId()
            // Both services share the app's identity store; emptying it gives Alice keys of her own.
            SecureStateStore(context).clearAll()
            val alice = MeshService(context, DelayOwner(context), HandshakeManager(context))
            val received = CopyOnWriteArrayList<NoghtehaMessage>()
            // Alice's list is thrown away; only what Bob receives is counted.
            alice.delegate = delegate("alice", mutableListOf())
            bob.delegate = delegate("bob", received)
            // Alice's sender as startServices wires it; her gossip store keeps what she broadcasts.
            alice.messageSender.delegate = RssiMonitor(alice, 10)
            // The client runs on the IO dispatcher, so its announces and messages maps are read
            // only while holding its lock.
            val sent = SyncClient(alice.getStaticPeerId(), CoroutineScope(Dispatchers.IO), null)
            alice.syncClient = sent
            // Bob's packet processor and packet security as startServices wires them.
            bob.getMeshTransport().service = RssiMonitor(bob, 6)
            bob.getSessionManager().delegate = MeshSessionDelegate(bob)

            alice.announceIdentity()
            alice.sendMessage("hi @bob", listOf("bob"), "#mesh")
            val announce = await { synchronized(sent.lock) { sent.announces.values.firstOrNull()?.packet } }
            val message = await { synchronized(sent.lock) { sent.messages.values.firstOrNull()?.packet } }
            // Over the air: the bytes arrive on a link whose peer is the packet's sender.
            fun deliver(packet: ProtocolPacket): Boolean {
                // The binary round trip stands for the radio: Bob gets freshly decoded bytes, not
                // Alice's object.
                val back = ProtocolPacket.fromBinaryData(packet.toBinaryData())!!
                return bob.getSessionManager().process(RoutedPacket(back, HexUtils.encodeHex(back.senderID), "link"))
            }
            deliver(announce)
            deliver(message)
            // single() fails if no message or more than one arrived.
            val got = received.single()
            assertEquals("alice", got.sender)
            assertEquals("hi @bob", got.content)
            assertEquals("#mesh", got.channel)
            assertEquals(listOf("bob"), got.mentions)
            // senderPeerID is the hex of the sender ID carried in the frame.
            assertEquals(HexUtils.encodeHex(message.senderID), got.senderPeerID)

            val security = bob.getMeshTransport()
            val aliceId = HexUtils.encodeHex(message.senderID)
            // The delivered message is remembered: a repeat is a duplicate.
            assertTrue(security.validatePacket(message, aliceId) is Duplicate)
            // A required signature that is missing or does not match the bytes is refused.
            val later = ProtocolPacket(message.version, message.type, message.senderID, null, message.timestamp + 1, message.payload, null, message.ttl)
            assertTrue(security.validatePacket(later, aliceId) is InvalidSignatureException)
            val forged = ProtocolPacket(message.version, message.type, message.senderID, null, message.timestamp + 2, message.payload, message.signature, message.ttl)
            assertTrue(security.validatePacket(forged, aliceId) is InvalidSignatureException)
            // Validating did not deliver anything more to Bob's delegate.
            assertEquals(1, received.size)
        } finally {
            Security.removeProvider(AndroidKeyStoreProvider.NAME)
        }
    }

    @Test
    fun largePacketIsSplitIntoFragmentsAndRebuiltOnceAllHaveArrived() {
        val big = ProtocolPacket(1, 2, sender, null, 5L, ByteArray(1200) { it.toByte() }, null, 7)
        // A 1200-byte payload comes out as three parts.
        val parts = FragmentManager().createFragments(big, null) as List<ProtocolPacket>
        assertEquals(3, parts.size)
        val receiver = FragmentManager()
        // Out of order over the air; nothing comes out until the last part is in.
        val arrived = parts.reversed().map { receiver.handleFragment(ProtocolPacket.fromBinaryData(it.toBinaryData())!!) }
        assertNull(arrived[0])
        assertNull(arrived[1])
        assertEquals(big, arrived[2])
        // A late repeat of a finished set starts nothing.
        assertNull(receiver.handleFragment(parts[0]))
        // A part whose index is outside its set is refused.
        val bad = FragmentPayload(FragmentPayload.generateFragmentID(), 3, 3, 2, ByteArray(4), null)
        assertNull(receiver.handleFragment(ProtocolPacket(0, 32, sender, null, 1L, bad.encode(), 7, 1)))
    }

    @Test
    fun filePacketRoundTripsAndATruncatedOneIsRefused() {
        val content = "file body".toByteArray()
        val file = NoghtehaFilePacket("a.txt", content.size.toLong(), "text/plain", content,
            java.security.MessageDigest.getInstance("SHA-256").digest(content), "m1", "#mesh")
        val bytes = file.encode()!!
        val back = NoghtehaFilePacket.decode(bytes)!!
        assertEquals("a.txt", back.fileName)
        assertEquals("text/plain", back.mimeType)
        assertArrayEquals(content, back.content)
        assertEquals("m1", back.messageId)
        assertEquals("#mesh", back.channel)
        assertTrue(back.verifyChecksum())
        // Dropping the last 3 bytes makes decode return null.
        assertNull(NoghtehaFilePacket.decode(bytes.copyOf(bytes.size - 3)))
    }
}
