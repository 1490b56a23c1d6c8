package unnamed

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
