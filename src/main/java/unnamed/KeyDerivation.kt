package unnamed

import java.security.MessageDigest

/** The two directional keys of one fast link; wipe clears both once the channel holds its copies. */
class SessionKeys(@JvmField val initiatorKey: ByteArray, @JvmField val responderKey: ByteArray) {
    fun wipe() {
        initiatorKey.fill(0)
        responderKey.fill(0)
    }
}

/**
 * Fast-link key material. Both peers hold the same static-static X25519 secret (RssiMonitor
 * .sharedKey); the offer carries only its digest. The link keys come from the first commit's
 * FastlinkCrypto.deriveSessionKeys (HKDF-SHA256): both nonces are the salt, the shared secret and
 * the responder's identity key the input, the 8-byte session ID and both identity keys the info,
 * always in initiator then responder order, so both sides derive the same pair.
 */
object KeyDerivation {
    private val DIGEST_LABEL = "nfl-key-hash".toByteArray(Charsets.UTF_8)

    @JvmStatic
    fun digest(sharedKey: ByteArray): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(DIGEST_LABEL)
        return digest.digest(sharedKey)
    }

    @JvmStatic
    fun deriveSessionKeys(
        sharedKey: ByteArray,
        initiatorNonce: ByteArray,
        responderNonce: ByteArray,
        sessionId: ByteArray,
        initiatorKey: ByteArray,
        responderKey: ByteArray,
    ): SessionKeys = FastlinkCrypto.deriveSessionKeys(
        initiatorNonce + responderNonce, sharedKey, responderKey, sessionId, initiatorKey, responderKey
    )
}
