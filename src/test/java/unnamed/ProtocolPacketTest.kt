package unnamed

import com.torrara.noghteha.model.FragmentPayload
import com.torrara.noghteha.model.IdentityAnnouncement
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProtocolPacketTest {
    private val sender = ByteArray(8) { (it + 1).toByte() }
    private val recipient = ByteArray(8) { (it + 9).toByte() }

    @Test
    fun paddedPacketRoundTripsAndKeepsItsSignableBytes() {
        val packet = ProtocolPacket(1, 2, sender, recipient, 0x0102030405060708L, byteArrayOf(0x41, 0x42), null, 7)
        val plain = ProtocolPacket.encode(packet, false)!!
        assertEquals(32, plain.size)
        val padded = packet.toBinaryData()
        assertEquals(256, padded.size)
        assertEquals(224.toByte(), padded.last())
        assertEquals(packet, ProtocolPacket.fromBinaryData(padded))

        // Mask 191 replaces only the signature: the TTL stays and the signed bytes do not change.
        val signed = ProtocolPacket.copyWithSignature(packet, ByteArray(64) { 5 }, 0, 191)
        assertEquals(7.toByte(), signed.ttl)
        assertArrayEquals(packet.toSignableBytes(), signed.toSignableBytes())
        assertArrayEquals(signed.signature, ProtocolPacket.fromBinaryData(signed.toBinaryData())!!.signature)
    }

    @Test
    fun malformedFramesAreRefused() {
        val plain = ProtocolPacket.encode(ProtocolPacket(1, 2, sender, null, 1L, byteArrayOf(1, 2, 3)), false)!!
        assertNull(ProtocolPacket.fromBinaryData(plain.copyOf(plain.size - 1)))
        assertNull(ProtocolPacket.fromBinaryData(plain.copyOf().also { it[0] = 9 }))
        assertNull(ProtocolPacket.fromBinaryData(ByteArray(5)))
        assertNull(PacketType.fromCode(0x7E))
    }

    @Test
    fun fullFragmentFillsOneBlockAndDecodes() {
        val id = FragmentPayload.generateFragmentID()
        val fragment = FragmentPayload(id, 1, 3, 2, ByteArray(469), null)
        val packet = ProtocolPacket(0, 32, sender, recipient, 1L, fragment.encode(), 7, 1)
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
        val packet = ProtocolPacket(7, "0102030405060708", announcement.encode())
        val back = ProtocolPacket.fromBinaryData(packet.toBinaryData())!!
        assertEquals(PacketType.ANNOUNCE, PacketType.fromCode(back.type))
        assertArrayEquals(sender, back.senderID)
        val decoded = IdentityAnnouncement.decode(back.payload)!!
        assertEquals("bob", decoded.nickname)
        assertArrayEquals(ByteArray(32) { 2 }, decoded.signingPublicKey)
    }
}
