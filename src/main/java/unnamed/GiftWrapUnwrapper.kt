package unnamed

import com.google.gson.JsonParser
import com.torrara.noghteha.nostr.NostrEvent
import org.bouncycastle.util.encoders.Hex

/**
 * Opens NIP-59 gift wraps (kind 1059) made by NostrProtocol.createGiftWraps.
 */
object GiftWrapUnwrapper {
    /**
     * (rumor content, sender pubkey hex, seal created_at), or null when the wrap is not for this
     * key, a layer fails to decrypt, the seal's signature is bad or the rumor's author is not
     * the seal's signer.
     */
    @JvmStatic
    fun unwrap(giftWrap: NostrEvent, identity: NostrIdentity): Triple<String, String, Long>? {
        return try {
            if (giftWrap.kind != NostrProtocol.KIND_GIFT_WRAP) return null
            val key = NostrProtocol.privateKeyOf(identity)
            val sealJson = Nip44.decrypt(giftWrap.content, Nip44.conversationKey(key, Hex.decode(giftWrap.pubkey)))
            val seal = NostrEvent.fromJson(JsonParser.parseString(sealJson).asJsonObject)
            if (seal.kind != NostrProtocol.KIND_SEAL || !seal.isValidSignature) return null
            val rumorJson = Nip44.decrypt(seal.content, Nip44.conversationKey(key, Hex.decode(seal.pubkey)))
            val rumor = NostrEvent.fromJson(JsonParser.parseString(rumorJson).asJsonObject)
            if (!seal.pubkey.equals(rumor.pubkey, ignoreCase = true)) return null
            Triple(rumor.content, seal.pubkey, seal.createdAt)
        } catch (e: RuntimeException) {
            Logger.logFailure("Failed to unwrap gift wrap: ", e.message, "msg")
            null
        }
    }
}
