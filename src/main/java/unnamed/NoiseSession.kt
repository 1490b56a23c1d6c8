/*
 * Runs an XX handshake and then encrypts transport messages for one peer. The initiator sends the
 * startHandshake result. Each side feeds each received handshake message to
 * processHandshakeMessage and sends any reply it returns. The initiator is established after
 * reading message 2, and the responder after message 3. split then gives each side a send and a
 * receive CipherState. encrypt numbers messages from sentCount, and decrypt checks each nonce
 * against the replay window before and after authentication. Any handshake error goes through
 * fail, which wipes handshake keys and leaves the state Failed until destroy.
 */
package unnamed

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.modes.ChaCha20Poly1305
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.KeyParameter

/**
 * State of one peer's Noise session; toString gives the label the chat screens compare
 * ("established" flushes the outbox).
 */
sealed class NoiseSessionState(private val label: String) {
    override fun toString(): String = label

    object Uninitialized : NoiseSessionState("uninitialized")
    object Established : NoiseSessionState("established")
    class Failed(@JvmField val error: Throwable) : NoiseSessionState("failed")

    /**
     * The same object as Uninitialized, so identity checks against either agree.
     */
    companion object {
        // Shown for a peer that has no session record at all.
        @JvmField val UNKNOWN: NoiseSessionState = Uninitialized
    }
}

/** Our or the peer's handshake messages are still being exchanged. */
object HandshakeInProgress : NoiseSessionState("handshaking")

/**
 * One Noise_XX_25519_ChaChaPoly_SHA256 session with one peer, empty prologue.
 *
 * Handshake: msg1 `-> e` (32 bytes), msg2 `<- e, ee, s, es` (96 bytes with the empty payload's
 * tag), msg3 `-> s, se` (64 bytes). Transport messages carry their nonce in clear as a 4-byte
 * big-endian prefix before the ciphertext, so packets that the mesh reorders or drops still
 * decrypt; a 1024-bit sliding window refuses replays. A session is renegotiated after
 * [REKEY_AFTER_MS] or [REKEY_AFTER_MESSAGES] sent messages, and never lets the 32-bit nonce wrap.
 */
class NoiseSession(
    @JvmField val peerID: String,
    @JvmField val isInitiator: Boolean,
    private val localStaticPrivateKey: ByteArray,
    private val localStaticPublicKey: ByteArray,
    private val random: SecureRandom = SecureRandom(),
) {
    companion object {
        const val PROTOCOL_NAME = "Noise_XX_25519_ChaChaPoly_SHA256"
        const val DH_LEN = 32
        const val HASH_LEN = 32
        const val TAG_LEN = 16
        const val MSG1_SIZE = DH_LEN
        /**
         * 96 = ephemeral key + encrypted static key with its tag + the tag of the empty payload.
         */
        const val MSG2_SIZE = DH_LEN + DH_LEN + TAG_LEN + TAG_LEN
        /**
         * 64 = encrypted static key with its tag + the tag of the empty payload.
         */
        const val MSG3_SIZE = DH_LEN + TAG_LEN + TAG_LEN
        const val NONCE_PREFIX_LEN = 4
        const val REPLAY_WINDOW_BITS = 1024
        /**
         * Largest value the 4-byte transport nonce prefix can carry.
         */
        const val MAX_TRANSPORT_NONCE = 0xFFFFFFFFL
        /**
         * 24 hours in milliseconds.
         */
        const val REKEY_AFTER_MS = 24L * 60 * 60 * 1000
        const val REKEY_AFTER_MESSAGES = 1_000_000L

        private val EMPTY = ByteArray(0)

        private fun sha256(vararg parts: ByteArray): ByteArray {
            val digest = MessageDigest.getInstance("SHA-256")
            for (p in parts) digest.update(p)
            return digest.digest()
        }

        private fun hmac(key: ByteArray, vararg data: ByteArray): ByteArray {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(key, "HmacSHA256"))
            for (d in data) mac.update(d)
            return mac.doFinal()
        }

        /** Noise HKDF: two or three 32-byte outputs from the chaining key and input key material. */
        private fun hkdf(chainingKey: ByteArray, ikm: ByteArray, outputs: Int): Array<ByteArray> {
            // temp = HMAC(ck, ikm); out1 = HMAC(temp, 0x01), out2 = HMAC(temp, out1 || 0x02), out3
            // = HMAC(temp, out2 || 0x03).
            val temp = hmac(chainingKey, ikm)
            val out1 = hmac(temp, byteArrayOf(1))
            val out2 = hmac(temp, out1, byteArrayOf(2))
            if (outputs == 2) return arrayOf(out1, out2)
            return arrayOf(out1, out2, hmac(temp, out2, byteArrayOf(3)))
        }
    }

    /** Noise CipherState for ChaChaPoly: 96-bit nonce of 32 zero bits and the 64-bit counter, little-endian. */
    class CipherState {
        private var key: ByteArray? = null
        var nonce = 0L
            private set

        fun initializeKey(k: ByteArray?) {
            // Zeroes the old key before replacing it. The new array is kept, not copied, so a
            // later destroy zeroes the caller's array too.
            key?.fill(0)
            key = k
            nonce = 0
        }

        fun hasKey(): Boolean = key != null

        private fun nonceBytes(n: Long): ByteArray {
            val out = ByteArray(12)
            // Counter bytes go little-endian after four zero bytes, e.g. n = 1 sets only byte 4.
            for (i in 0 until 8) out[4 + i] = (n ushr (8 * i)).toByte()
            return out
        }

        private fun aead(forEncryption: Boolean, n: Long, ad: ByteArray, input: ByteArray): ByteArray {
            val cipher = ChaCha20Poly1305()
            cipher.init(forEncryption, AEADParameters(KeyParameter(key), TAG_LEN * 8, nonceBytes(n), ad))
            val out = ByteArray(cipher.getOutputSize(input.size))
            var len = cipher.processBytes(input, 0, input.size, out, 0)
            len += cipher.doFinal(out, len)
            // On decryption the output is the input minus the 16-byte tag, so the buffer is
            // trimmed to the bytes produced.
            return if (len == out.size) out else out.copyOf(len)
        }

        fun encryptWithAd(ad: ByteArray, plaintext: ByteArray): ByteArray {
            // Before any mixKey there is no key, and the bytes pass through unchanged and
            // untagged.
            if (key == null) return plaintext
            val out = encryptWithNonce(nonce, ad, plaintext)
            nonce++
            return out
        }

        fun decryptWithAd(ad: ByteArray, ciphertext: ByteArray): ByteArray {
            if (key == null) return ciphertext
            val out = decryptWithNonce(nonce, ad, ciphertext)
            nonce++
            return out
        }

        fun encryptWithNonce(n: Long, ad: ByteArray, plaintext: ByteArray): ByteArray =
            aead(true, n, ad, plaintext)

        fun decryptWithNonce(n: Long, ad: ByteArray, ciphertext: ByteArray): ByteArray {
            // Guards the AEAD against input too short to hold a tag; it throws the same exception
            // type as a failed tag.
            if (ciphertext.size < TAG_LEN) throw InvalidCipherTextException("ciphertext shorter than the tag")
            return aead(false, n, ad, ciphertext)
        }

        fun destroy() {
            key?.fill(0)
            key = null
        }
    }

    /** Noise SymmetricState over SHA-256. */
    private class SymmetricState {
        var h: ByteArray
        var ck: ByteArray
        val cipher = CipherState()

        init {
            val name = PROTOCOL_NAME.toByteArray(Charsets.US_ASCII)
            // The protocol name is exactly 32 ASCII bytes, so h starts as the name itself; only a
            // longer name would be hashed.
            h = if (name.size <= HASH_LEN) name.copyOf(HASH_LEN) else sha256(name)
            ck = h.copyOf()
        }

        fun mixKey(ikm: ByteArray) {
            // Replaces the chaining key and rekeys the cipher, which also resets its nonce to
            // zero.
            val out = hkdf(ck, ikm, 2)
            ck = out[0]
            cipher.initializeKey(out[1])
        }

        fun mixHash(data: ByteArray) {
            h = sha256(h, data)
        }

        fun encryptAndHash(plaintext: ByteArray): ByteArray {
            // The running hash is the associated data, so each ciphertext is bound to the whole
            // transcript so far.
            val ct = cipher.encryptWithAd(h, plaintext)
            mixHash(ct)
            return ct
        }

        fun decryptAndHash(ciphertext: ByteArray): ByteArray {
            val pt = cipher.decryptWithAd(h, ciphertext)
            // The ciphertext, not the plaintext, is hashed, matching what the sender hashed in
            // encryptAndHash.
            mixHash(ciphertext)
            return pt
        }

        fun split(): Pair<CipherState, CipherState> {
            // Both transport keys come from the final chaining key with empty input key material.
            val out = hkdf(ck, EMPTY, 2)
            val c1 = CipherState().apply { initializeKey(out[0]) }
            val c2 = CipherState().apply { initializeKey(out[1]) }
            return c1 to c2
        }

        fun destroy() {
            ck.fill(0)
            cipher.destroy()
        }
    }

    @Volatile var state: NoiseSessionState = NoiseSessionState.Uninitialized
        private set
    @Volatile var establishedAt = 0L
        private set

    private var symmetric: SymmetricState? = null
    private var ephemeralPrivate: ByteArray? = null
    private var ephemeralPublic: ByteArray? = null
    private var remoteEphemeral: ByteArray? = null
    /**
     * 0 = nothing yet, 1 = initiator sent message 1, 2 = responder sent message 2, 3 = initiator
     * finished.
     */
    private var messageIndex = 0

    private var sendCipher: CipherState? = null
    private var receiveCipher: CipherState? = null
    /**
     * -1 means no transport message has been accepted yet.
     */
    private var highestReceivedNonce = -1L
    private val replayWindow = ByteArray(REPLAY_WINDOW_BITS / 8)

    // The initiator keeps message 2 and its answer, so a retransmitted message 2 (our message 3
    // was lost) gets the same answer again.
    private var lastMessage2: ByteArray? = null
    private var lastMessage3: ByteArray? = null

    @Volatile var remoteStaticPublicKey: ByteArray? = null
        private set
    /**
     * Atomic so needsRenegotiation can read it without the lock.
     */
    private val sentCount = AtomicLong(0)

    fun isEstablished(): Boolean = state === NoiseSessionState.Established

    /** Our ephemeral public key while the handshake runs; used to break simultaneous initiations. */
    fun localEphemeralPublicKey(): ByteArray? = ephemeralPublic?.copyOf()

    private fun fail(e: Throwable): Nothing {
        // Marks the session failed and wipes handshake secrets, then rethrows the same exception.
        state = NoiseSessionState.Failed(e)
        wipeHandshake()
        throw e
    }

    private fun newEphemeral(): ByteArray {
        val priv = X25519Ops.generatePrivateKey(random)
        ephemeralPrivate = priv
        return X25519Ops.publicKey(priv).also { ephemeralPublic = it }
    }

    /** Initiator only: writes message 1 (`-> e`). */
    @Synchronized
    fun startHandshake(): ByteArray {
        check(isInitiator) { "Only the initiator starts a handshake" }
        // A session starts a handshake only once; after a failure a new session object is needed.
        check(state === NoiseSessionState.Uninitialized) { "Handshake already started with $peerID" }
        val sym = SymmetricState()
        // Hashing the empty prologue changes h; both sides must do it identically.
        sym.mixHash(EMPTY) // prologue
        symmetric = sym
        state = HandshakeInProgress
        val e = newEphemeral()
        sym.mixHash(e)
        // No key is set yet, so this returns empty and message 1 is exactly the 32-byte ephemeral
        // key.
        val payload = sym.encryptAndHash(EMPTY)
        messageIndex = 1
        return e + payload
    }

    /**
     * Reads the next handshake message and returns the reply to send, or null when the handshake
     * is complete on our side without a reply. Any failure leaves the session failed and throws.
     */
    @Synchronized
    fun processHandshakeMessage(message: ByteArray): ByteArray? {
        try {
            return if (isInitiator) processAsInitiator(message) else processAsResponder(message)
        } catch (e: Exception) {
            fail(e)
        }
    }

    private fun processAsResponder(message: ByteArray): ByteArray? {
        when (messageIndex) {
            0 -> {
                check(state === NoiseSessionState.Uninitialized) { "Unexpected handshake state $state" }
                if (message.size < MSG1_SIZE) throw IllegalArgumentException("Handshake message 1 too short: ${message.size}")
                val sym = SymmetricState()
                sym.mixHash(EMPTY) // prologue
                symmetric = sym
                state = HandshakeInProgress
                // <- e
                val re = message.copyOfRange(0, DH_LEN)
                remoteEphemeral = re
                sym.mixHash(re)
                // Still unkeyed, so any bytes after the ephemeral key are only hashed, not
                // checked.
                sym.decryptAndHash(message.copyOfRange(DH_LEN, message.size))
                // -> e, ee, s, es
                val e = newEphemeral()
                sym.mixHash(e)
                // ee: our new ephemeral with theirs; from here on our static key is sent
                // encrypted.
                sym.mixKey(X25519Ops.agree(ephemeralPrivate, re))
                val encStatic = sym.encryptAndHash(localStaticPublicKey)
                // es for the responder: its static key with the initiator's ephemeral.
                sym.mixKey(X25519Ops.agree(localStaticPrivateKey, re))
                val payload = sym.encryptAndHash(EMPTY)
                messageIndex = 2
                // 32 + 48 + 16 = 96 bytes.
                return e + encStatic + payload
            }
            2 -> {
                val sym = symmetric ?: throw IllegalStateException("No handshake in progress")
                if (message.size < DH_LEN + TAG_LEN + TAG_LEN) throw IllegalArgumentException("Handshake message 3 too short: ${message.size}")
                // <- s, se
                val rs = sym.decryptAndHash(message.copyOfRange(0, DH_LEN + TAG_LEN))
                // se for the responder: its ephemeral key with the initiator's static key.
                sym.mixKey(X25519Ops.agree(ephemeralPrivate, rs))
                sym.decryptAndHash(message.copyOfRange(DH_LEN + TAG_LEN, message.size))
                remoteStaticPublicKey = rs
                val (c1, c2) = sym.split()
                // The initiator sends with the first key.
                receiveCipher = c1
                sendCipher = c2
                complete(sym)
                return null
            }
            else -> throw IllegalStateException("Unexpected handshake message for responder (step $messageIndex)")
        }
    }

    private fun processAsInitiator(message: ByteArray): ByteArray {
        val sym = symmetric ?: throw IllegalStateException("Handshake not started")
        // A second message 2 after completion reaches this with index 3 and fails the session.
        // Callers must try repeatFinalMessage first.
        check(messageIndex == 1) { "Unexpected handshake message for initiator (step $messageIndex)" }
        if (message.size < MSG2_SIZE) throw IllegalArgumentException("Handshake message 2 too short: ${message.size}")
        // <- e, ee, s, es
        val re = message.copyOfRange(0, DH_LEN)
        remoteEphemeral = re
        sym.mixHash(re)
        sym.mixKey(X25519Ops.agree(ephemeralPrivate, re))
        // The 48 bytes after the ephemeral key are the responder's static key with its tag.
        val rs = sym.decryptAndHash(message.copyOfRange(DH_LEN, DH_LEN + DH_LEN + TAG_LEN))
        // es for the initiator: its ephemeral key with the responder's static key.
        sym.mixKey(X25519Ops.agree(ephemeralPrivate, rs))
        sym.decryptAndHash(message.copyOfRange(DH_LEN + DH_LEN + TAG_LEN, message.size))
        remoteStaticPublicKey = rs
        // -> s, se
        val encStatic = sym.encryptAndHash(localStaticPublicKey)
        // se for the initiator: its static key with the responder's ephemeral key.
        sym.mixKey(X25519Ops.agree(localStaticPrivateKey, re))
        val payload = sym.encryptAndHash(EMPTY)
        val (c1, c2) = sym.split()
        sendCipher = c1
        receiveCipher = c2
        messageIndex = 3
        complete(sym)
        val reply = encStatic + payload
        lastMessage2 = message.copyOf()
        lastMessage3 = reply
        return reply
    }

    /** Our message 3 again when message is the message 2 we already answered, else null. */
    @Synchronized
    fun repeatFinalMessage(message: ByteArray): ByteArray? {
        val m2 = lastMessage2 ?: return null
        // A copy is returned, so the stored message 3 cannot be changed by the caller.
        return if (isInitiator && isEstablished() && m2.contentEquals(message)) lastMessage3?.copyOf() else null
    }

    private fun complete(sym: SymmetricState) {
        // The time is recorded before the state becomes Established, so needsRenegotiation never
        // sees Established with the old time.
        establishedAt = System.currentTimeMillis()
        wipeHandshake()
        state = NoiseSessionState.Established
    }

    private fun wipeHandshake() {
        // Secret material is zeroed; the public keys are only dropped.
        symmetric?.destroy()
        symmetric = null
        ephemeralPrivate?.fill(0)
        ephemeralPrivate = null
        ephemeralPublic = null
        remoteEphemeral = null
    }

    /** Transport encryption: 4-byte big-endian nonce followed by the ChaChaPoly ciphertext. */
    @Synchronized
    fun encrypt(plaintext: ByteArray): ByteArray {
        val cipher = sendCipher
        if (!isEstablished() || cipher == null) throw IllegalStateException("Session with $peerID is not established")
        // The nonce comes from sentCount, not from the cipher's own counter, which
        // encryptWithNonce leaves untouched.
        val n = sentCount.get()
        // Stops after nonce 0xFFFFFFFF so the 4-byte prefix never repeats a value.
        if (n > MAX_TRANSPORT_NONCE) throw IllegalStateException("Nonce space exhausted for $peerID, rekey required")
        val ct = cipher.encryptWithNonce(n, EMPTY, plaintext)
        sentCount.incrementAndGet()
        val out = ByteArray(NONCE_PREFIX_LEN + ct.size)
        // Big-endian, e.g. n = 258 is written as 00 00 01 02.
        for (i in 0 until NONCE_PREFIX_LEN) out[i] = (n ushr (8 * (NONCE_PREFIX_LEN - 1 - i))).toByte()
        System.arraycopy(ct, 0, out, NONCE_PREFIX_LEN, ct.size)
        return out
    }

    /** Transport decryption; a replayed, too old or forged message throws. */
    @Synchronized
    fun decrypt(combined: ByteArray): ByteArray {
        val cipher = receiveCipher
        if (!isEstablished() || cipher == null) throw IllegalStateException("Session with $peerID is not established")
        if (combined.size < NONCE_PREFIX_LEN + TAG_LEN) throw IllegalArgumentException("Encrypted message too short: ${combined.size}")
        var n = 0L
        for (i in 0 until NONCE_PREFIX_LEN) n = (n shl 8) or (combined[i].toLong() and 0xFF)
        // Checked before decrypting so replays are refused cheaply; the window itself only changes
        // after authentication.
        if (!isNonceFresh(n)) throw SecurityException("Replayed or stale nonce $n from $peerID")
        val pt = cipher.decryptWithNonce(n, EMPTY, combined.copyOfRange(NONCE_PREFIX_LEN, combined.size))
        // Only an authenticated message moves the window.
        markNonceSeen(n)
        return pt
    }

    // Bit k of the window marks nonce (highest - k) as seen.
    private fun isNonceFresh(n: Long): Boolean {
        // The first message, or any newer than the highest, is always fresh.
        if (highestReceivedNonce < 0 || n > highestReceivedNonce) return true
        val age = highestReceivedNonce - n
        // With highest 2000, nonce 976 has age 1024 and is refused, while 977 (age 1023) is looked
        // up in the window.
        if (age >= REPLAY_WINDOW_BITS) return false
        val bit = age.toInt()
        return replayWindow[bit / 8].toInt() and (1 shl (bit % 8)) == 0
    }

    private fun markNonceSeen(n: Long) {
        if (highestReceivedNonce < 0 || n > highestReceivedNonce) {
            // The first accepted message clears the whole window.
            val shift = if (highestReceivedNonce < 0) REPLAY_WINDOW_BITS.toLong() else n - highestReceivedNonce
            shiftWindow(shift)
            highestReceivedNonce = n
            // Bit 0 now stands for the new highest nonce.
            replayWindow[0] = (replayWindow[0].toInt() or 1).toByte()
        } else {
            // An older nonce inside the window only sets its own bit.
            val bit = (highestReceivedNonce - n).toInt()
            replayWindow[bit / 8] = (replayWindow[bit / 8].toInt() or (1 shl (bit % 8))).toByte()
        }
    }

    /**
     * Shifts bits toward higher indices, i.e. older nonces, dropping those past 1023. A shift of
     * 10 moves whole bytes by 1 and bits by 2.
     */
    private fun shiftWindow(shift: Long) {
        if (shift >= REPLAY_WINDOW_BITS) {
            replayWindow.fill(0)
            return
        }
        val byteShift = (shift / 8).toInt()
        val bitShift = (shift % 8).toInt()
        // Runs from the last byte down so each source byte is read before it is overwritten.
        for (i in replayWindow.size - 1 downTo 0) {
            val src = i - byteShift
            var v = 0
            if (src >= 0) {
                v = (replayWindow[src].toInt() and 0xFF) shl bitShift
                // Carries the top bits of the previous byte into this one; toByte drops bits
                // shifted past 8.
                if (bitShift != 0 && src - 1 >= 0) v = v or ((replayWindow[src - 1].toInt() and 0xFF) ushr (8 - bitShift))
            }
            replayWindow[i] = v.toByte()
        }
    }

    /** True once the session is old enough or has sent enough to be renegotiated. */
    fun needsRenegotiation(now: Long = System.currentTimeMillis()): Boolean {
        // Sessions not yet established never ask for renegotiation.
        if (!isEstablished()) return false
        return now - establishedAt >= REKEY_AFTER_MS || sentCount.get() >= REKEY_AFTER_MESSAGES
    }

    /** Wipes all key material; the session cannot be used afterwards. */
    @Synchronized
    fun destroy() {
        wipeHandshake()
        sendCipher?.destroy()
        receiveCipher?.destroy()
        sendCipher = null
        receiveCipher = null
        lastMessage2 = null
        lastMessage3 = null
        // A Failed state is kept so its error stays visible after the keys are gone.
        if (state !is NoiseSessionState.Failed) state = NoiseSessionState.Uninitialized
    }
}
