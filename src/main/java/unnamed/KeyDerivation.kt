package unnamed

import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The two directional keys of one fast link; wipe clears both once the channel holds its copies. */
class SessionKeys(@JvmField val initiatorKey: ByteArray, @JvmField val responderKey: ByteArray) {
    fun wipe() {
        initiatorKey.fill(0)
        responderKey.fill(0)
    }
}

/**
 * Fast-link key material. Both peers hold the same static-static X25519 secret (RssiMonitor
 * .sharedKey); the offer carries only its digest, and the link keys come from HKDF-SHA256 over it
 * with both nonces as salt and the session ID and both identity keys as info, always in initiator
 * then responder order, so both sides derive the same pair.
 */
object KeyDerivation {
    private val DIGEST_LABEL = "nfl-key-hash".toByteArray(Charsets.UTF_8)
    private val KEYS_LABEL = "nfl-link-keys".toByteArray(Charsets.UTF_8)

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
    ): SessionKeys {
        val salt = initiatorNonce + responderNonce
        val info = KEYS_LABEL + sessionId + initiatorKey + responderKey
        val okm = hkdf(sharedKey, salt, info, 64)
        try {
            return SessionKeys(okm.copyOfRange(0, 32), okm.copyOfRange(32, 64))
        } finally {
            okm.fill(0)
        }
    }

    /** RFC 5869 extract-then-expand with HMAC-SHA256. */
    private fun hkdf(ikm: ByteArray, salt: ByteArray, info: ByteArray, length: Int): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(salt, "HmacSHA256"))
        val prk = mac.doFinal(ikm)
        mac.init(SecretKeySpec(prk, "HmacSHA256"))
        val out = ByteArray(length)
        var previous = ByteArray(0)
        var written = 0
        var counter = 1
        while (written < length) {
            mac.update(previous)
            mac.update(info)
            mac.update(counter.toByte())
            previous = mac.doFinal()
            val n = minOf(previous.size, length - written)
            System.arraycopy(previous, 0, out, written, n)
            written += n
            counter++
        }
        prk.fill(0)
        previous.fill(0)
        return out
    }
}
