/*
 * Tests Nostr event signing and checking, and gift-wrapped private messages. The first test checks
 * Bip340Schnorr against fixed bytes, signs an event and recomputes its id from the NIP-01 array.
 * It then shows that NostrEventValidator refuses events whose id, signature, time or content size
 * is out of form, while isValidSignature catches changed content. The second test wraps one
 * message from Alice to Bob. It runs GiftWrapProcessor as Bob and as Carol and collects deliveries
 * through the WrapContext callback.
 */
package unnamed

import android.app.Application
import com.torrara.noghteha.model.NoisePayload
import com.torrara.noghteha.model.NoisePayloadType
import com.torrara.noghteha.model.PrivateMessagePacket
import com.torrara.noghteha.nostr.NostrEvent
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.bouncycastle.util.encoders.Hex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NostrEventTest {
    // NostrIdentity's byte field holds the secret key (NostrProtocol.privateKeyOf reads it).
    private fun identity(): NostrIdentity {
        val secret = Bip340Schnorr.generatePrivateKey()
        // Each call makes a fresh random key pair, so every identity in a test is distinct.
        return NostrIdentity(Hex.toHexString(Bip340Schnorr.publicKey(secret)), System.currentTimeMillis() / 1000, "", secret)
    }

    /**
     * Only a ValidResult counts as valid; any other result from validate is a refusal.
     */
    private fun isValid(event: NostrEvent) = NostrEventValidator.validate(event) is ValidResult

    @Test
    fun signedEventValidatesAndMalformedOrTamperedEventsAreRejected() {
        // BIP-340 test vector 0: secret key 3, zero message and aux.
        val zero = ByteArray(32)
        val secret3 = ByteArray(32).also { it[31] = 3 }
        // The aux bytes are fixed, so signing gives the same result every time and can be compared
        // byte for byte.
        assertEquals("f93262067e0c95fcd8d9a57232d3beac19dc8289b3a4dfdf64b428e5b4c491d0", Hex.toHexString(Bip340Schnorr.publicKey(secret3)))
        assertEquals(
            "e907831f80848d1069a5371b402410364bdf1c5f8307b0084c55f1ce2dca821525f66a4a85ea8b71e482a74f382d2ce5ebeee8fdb2172f477df4900d310536c0",
            Hex.toHexString(Bip340Schnorr.sign(zero, secret3, zero)),
        )

        // Nostr times are in seconds, so the milliseconds are divided by 1000.
        val now = System.currentTimeMillis() / 1000
        // The content holds a quote and a newline, so the id check below also covers JSON
        // escaping.
        val event = NostrEvent("", "", now, 1, listOf(listOf("g", "u4pru")), "hi \"all\"\n", null)
            .signWithBytes(identity().publicKeyBytes)
        // The id is the sha256 of the NIP-01 array, escaped and without spaces.
        val canonical = "[0,\"${event.pubkey}\",$now,1,[[\"g\",\"u4pru\"]],\"hi \\\"all\\\"\\n\"]"
        // The hash is taken here with MessageDigest, apart from the event's own code, and must
        // match the id the signing set.
        assertEquals(Hex.toHexString(MessageDigest.getInstance("SHA-256").digest(canonical.toByteArray())), event.id)
        assertTrue(isValid(event))

        // The validator checks each field's form and the time window; the signature check is the event's own.
        assertTrue(event.isValidSignature)
        // It keeps the id and signature but changes the content, so the signature must no longer
        // hold.
        assertFalse(NostrEvent(event.id, event.pubkey, now, 1, event.tags, "hi all", event.sig).isValidSignature)
        // There are four cases: an id one hex digit short, a signature whose first digit is not
        // hex, a time 1000 s ahead, and content of 65537 characters, one past 64 KiB.
        val malformed = listOf(
            NostrEvent(event.id.drop(1), event.pubkey, now, 1, event.tags, event.content, event.sig),
            NostrEvent(event.id, event.pubkey, now, 1, event.tags, event.content, event.sig!!.replaceRange(0, 1, "z")),
            NostrEvent(event.id, event.pubkey, now + 1000, 1, event.tags, event.content, event.sig),
            NostrEvent(event.id, event.pubkey, now, 1, event.tags, "x".repeat(65537), event.sig),
        )
        // toString() names the event that wrongly passed.
        for (t in malformed) assertFalse(t.toString(), isValid(t))
    }

    @Test
    fun giftWrappedMessageReachesItsRecipientFromTheRightSenderAndNoOneElse() = runBlocking {
        val alice = identity()
        val bob = identity()
        val carol = identity()
        val content = PrivateMessageEncoder.encode("meet at noon", "m1", "a1a1a1a1a1a1a1a1")
        // single() asserts that one recipient yields exactly one wrap.
        val wrap = NostrProtocol.createGiftWraps(content, bob.publicKeyHex, alice).single()
        // The wrap is signed by a one-time key, so it does not name Alice.
        assertEquals(1059, wrap.kind)
        assertNotEquals(alice.publicKeyHex, wrap.pubkey)
        assertTrue(wrap.isValidSignature)

        val delivered = mutableListOf<Triple<NoisePayload, String, String>>()
        // A lambda gives each process() run a fresh WrapContext; the blocklist refuses no one, and
        // the callback keeps the payload, the peer id and the sender key.
        val context = { WrapContext(GeohashSessionStore(), WrapContext.Blocklist { false }, emptySet()) { p, from, _, _, sender -> delivered += Triple(p, from, sender) } }
        GiftWrapProcessor(context(), wrap, bob, "").process()
        val (payload, fromPeerId, senderPubkey) = delivered.single()
        assertEquals(NoisePayloadType.PRIVATE_MESSAGE, payload.type)
        assertEquals("meet at noon", PrivateMessagePacket.decode(payload.data)!!.content)
        assertEquals(alice.publicKeyHex, senderPubkey)
        // The peer id is "nostr_" followed by the first 32 hex digits of the sender's public key.
        assertEquals("nostr_" + alice.publicKeyHex.take(32), fromPeerId)

        // Carol cannot open Bob's wrap: nothing is delivered to her.
        delivered.clear()
        // Carol's key cannot open the wrap; process() returns without throwing and without calling
        // the callback.
        GiftWrapProcessor(context(), wrap, carol, "").process()
        assertTrue(delivered.isEmpty())
    }
}
