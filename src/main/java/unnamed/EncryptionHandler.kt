package unnamed

import java.security.MessageDigest

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer

/**
 * The encryption service the mesh uses (getNoiseService): private-message encryption over the
 * shared [HandshakeManager]'s Noise sessions, packet signing, and the fingerprints of the peers
 * whose static keys a handshake proved.
 */
class EncryptionHandler(context: Context, @JvmField val handshakes: HandshakeManager) {

    companion object {
        private const val TAG = "EncryptionService"

        /** Ed25519 verification; false for a malformed key or signature. */
        @JvmStatic
        fun verifySignature(signature: ByteArray, data: ByteArray, publicKey: ByteArray): Boolean = try {
            val verifier = Ed25519Signer()
            verifier.init(false, Ed25519PublicKeyParameters(publicKey, 0))
            verifier.update(data, 0, data.size)
            verifier.verifySignature(signature)
        } catch (e: Exception) {
            Logger.w("Signature verification failed: ${e.message}", TAG)
            false
        }

        @JvmStatic
        fun isFullHexKey(id: String): Boolean {
            // Requires exactly 64 hex digits, the length of a 32-byte key written in hex.
            return id.length == 64 && isHex(id)
        }

        @JvmStatic
        fun isHex(s: String): Boolean {
            var result = false
            for (i in 0 until s.length) {
                val ch = s[i]
                // Each test rejects characters outside one range, since ':' follows '9', 'g'
                // follows 'f' and 'G' follows 'F'. A character fails only when it lies outside
                // 0-9, a-f and A-F. An empty string passes, because the loop never runs.
                if (('0' > ch || ch >= ':') && ('a' > ch || ch >= 'g') && ('A' > ch || ch >= 'G')) {
                    return result
                }
            }
            result = true
            return result
        }

        // Hex-encoded SHA-256 of the 32 key bytes
        @JvmStatic
        fun fingerprintFromNoiseKey(noiseKeyHex: String): String? {
            // Only exactly 64 hex digits (32 bytes) are accepted, and anything else returns null.
            // The result is always 64 lowercase hex digits, whatever the letter case of the input.
            if (!isFullHexKey(noiseKeyHex)) {
                return null
            }
            val bytes = ByteArray(32)
            for (i in 0 until 32) {
                val start = i * 2
                val pair = noiseKeyHex.substring(start, start + 2)
                // toInt(16) accepts either letter case and gives 0..255. toByte keeps the low 8
                // bits, so 0xff is stored as -1 with the same bit pattern that the digest reads.
                bytes[i] = pair.toInt(16).toByte()
            }
            val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
            val builder = StringBuilder(digest.size * 2)
            for (b in digest) {
                // The byte is sign-extended to Int, so the nibble has to be masked after the
                // shift. Example: byte 0xAB is -85, and -85 shr 4 is -6. -6 and 0xf gives 10, the
                // digit 'a', and -85 and 0xf gives 11, the digit 'b'.
                builder.append("0123456789abcdef"[(b.toInt() shr 4) and 0xf])
                builder.append("0123456789abcdef"[b.toInt() and 0xf])
            }
            return builder.toString()
        }
    }

    @JvmField val context: Context = context.applicationContext ?: context

    /** The same manager under the name the mesh service reads the static key through. */
    @JvmField val encryption: HandshakeManager = handshakes

    /** Fingerprint (SHA-256 hex of the proven static key) per authenticated peer. */
    @JvmField val peerFingerprints = ConcurrentHashMap<String, String>()

    /** Called with the peer ID and whether we were the responder, after its fingerprint is stored. */
    @JvmField @Volatile var onSessionEstablished: Function2<String, Boolean, Unit>? = null

    init {
        handshakes.onPeerAuthenticated = { peerID, fingerprint, wasResponder ->
            Logger.d("Noise session established with $peerID (wasResponder=$wasResponder)", TAG)
            // Stored first, so onSessionEstablished already finds it.
            peerFingerprints[peerID] = fingerprint
            onSessionEstablished?.invoke(peerID, wasResponder)
        }
        handshakes.switchFunction = { peerID -> Logger.d("Handshake required with $peerID", TAG) }
    }

    fun getIdentityFingerprint(): String = handshakes.getIdentityFingerprint()

    fun getStaticPublicKey(): ByteArray? = handshakes.getStaticPublicKey()

    fun getSigningKeyPair(): HandshakeManager.SigningKeyPair = handshakes.getSigningKeyPair()

    fun sign(data: ByteArray): ByteArray? = handshakes.sign(data)

    fun hasSession(peerID: String): Boolean = handshakes.hasSession(peerID)

    fun hasEstablishedSession(peerID: String): Boolean = handshakes.hasSession(peerID)

    /** The static key the peer proved in its handshake, or null without a session. */
    fun getPeerStaticKey(peerID: String): ByteArray? = handshakes.getPeerStaticKey(peerID)

    fun initiateHandshake(peerID: String) = handshakes.initiateHandshake(peerID)

    fun isHandshaking(peerID: String): Boolean = handshakes.isHandshaking(peerID)

    /** Message 1 of a new handshake for the caller to send, or null when none is started. */
    fun initiate(peerID: String): ByteArray? = handshakes.initiate(peerID)

    /** The reply to an incoming handshake message, or null when none is due. */
    fun processHandshakeMessage(data: ByteArray, peerID: String): ByteArray? = handshakes.processHandshakeMessage(data, peerID)

    /** Throws IllegalStateException without an established session. */
    @Throws(java.security.GeneralSecurityException::class)
    fun encrypt(data: ByteArray, peerID: String): ByteArray = handshakes.encrypt(data, peerID)

    fun decrypt(data: ByteArray, peerID: String): ByteArray = handshakes.decrypt(data, peerID)

    fun removePeer(peerID: String) {
        peerFingerprints.remove(peerID)
        handshakes.removeSession(peerID)
    }
}
