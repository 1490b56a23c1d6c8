package unnamed

import java.nio.ByteBuffer

/** Overwrites key material, nonces and encoded messages once they are no longer needed. */
fun ByteArray.clear() = fill(0)

/**
 * The fast-link setup messages peers exchange over the mesh (FastLinkManager.sendMessage): an
 * offer, its accept or its reject, and the capability probe and its reply. Encoding: a type byte, then fixed-size fields, big-endian; a
 * PSM of 0 means none.
 */
sealed class FastLinkMessage {
    abstract fun encode(): ByteArray

    companion object {
        const val SESSION_ID_BYTES = 8
        const val HASH_BYTES = 32
        const val NONCE_BYTES = 32

        /** The message in bytes, or null when they are not a well-formed fast-link message. */
        @JvmStatic
        fun decode(bytes: ByteArray): FastLinkMessage? {
            if (bytes.isEmpty()) return null
            val buffer = ByteBuffer.wrap(bytes, 1, bytes.size - 1)
            return when (bytes[0].toInt()) {
                1 -> {
                    if (buffer.remaining() != SESSION_ID_BYTES + HASH_BYTES + NONCE_BYTES + 1 + 2 + 4) return null
                    val sessionId = ByteArray(SESSION_ID_BYTES).also { buffer.get(it) }
                    val keyHash = ByteArray(HASH_BYTES).also { buffer.get(it) }
                    val nonce = ByteArray(NONCE_BYTES).also { buffer.get(it) }
                    val mode = buffer.get().toInt() and 0xff
                    val psm = buffer.short.toInt() and 0xffff
                    val size = buffer.int
                    OfferRequest(sessionId, keyHash, nonce, mode, if (psm == 0) null else psm, size)
                }
                2 -> {
                    if (buffer.remaining() != SESSION_ID_BYTES + HASH_BYTES + NONCE_BYTES + 2) return null
                    val sessionId = ByteArray(SESSION_ID_BYTES).also { buffer.get(it) }
                    val keyHash = ByteArray(HASH_BYTES).also { buffer.get(it) }
                    val nonce = ByteArray(NONCE_BYTES).also { buffer.get(it) }
                    val psm = buffer.short.toInt() and 0xffff
                    OfferAccept(sessionId, keyHash, nonce, if (psm == 0) null else psm)
                }
                3 -> {
                    if (buffer.remaining() != SESSION_ID_BYTES + 1) return null
                    val sessionId = ByteArray(SESSION_ID_BYTES).also { buffer.get(it) }
                    OfferReject(sessionId, buffer.get().toInt() and 0xff)
                }
                4 -> if (buffer.remaining() == 0) CapabilityProbe() else null
                5 -> if (buffer.remaining() == 1) CapabilityReply(buffer.get().toInt() != 0) else null
                else -> null
            }
        }
    }
}

/** Our offer: mode 1 means we listen on psm, mode 2 that the responder must listen; size is the payload's. */
class OfferRequest(
    @JvmField val sessionId: ByteArray,
    @JvmField val keyHash: ByteArray,
    @JvmField val nonce: ByteArray,
    @JvmField val mode: Int,
    @JvmField val psm: Int?,
    @JvmField val size: Int,
) : FastLinkMessage() {
    override fun encode(): ByteArray = ByteBuffer.allocate(1 + sessionId.size + keyHash.size + nonce.size + 1 + 2 + 4)
        .put(1).put(sessionId).put(keyHash).put(nonce).put(mode.toByte()).putShort((psm ?: 0).toShort()).putInt(size)
        .array()
}

/** The responder's accept: the echoed session ID and key hash, its nonce, and its PSM when it listens. */
class OfferAccept(
    @JvmField val sessionId: ByteArray,
    @JvmField val keyHash: ByteArray,
    @JvmField val nonce: ByteArray,
    @JvmField val psm: Int?,
) : FastLinkMessage() {
    override fun encode(): ByteArray = ByteBuffer.allocate(1 + sessionId.size + keyHash.size + nonce.size + 2)
        .put(2).put(sessionId).put(keyHash).put(nonce).putShort((psm ?: 0).toShort())
        .array()
}

/** The responder's refusal, with a reject code (see OfferRejected). */
class OfferReject(@JvmField val sessionId: ByteArray, @JvmField val reason: Int) : FastLinkMessage() {
    override fun encode(): ByteArray = ByteBuffer.allocate(1 + sessionId.size + 1)
        .put(3).put(sessionId).put(reason.toByte())
        .array()
}

/** Asks whether the peer takes fast-link offers now; answered with a CapabilityReply. */
class CapabilityProbe : FastLinkMessage() {
    override fun encode(): ByteArray = byteArrayOf(4)
}

/** Whether the sender would take a fast-link offer now (the gates of FastLinkManager.canUseFastLink). */
class CapabilityReply(@JvmField val supported: Boolean) : FastLinkMessage() {
    override fun encode(): ByteArray = byteArrayOf(5, if (supported) 1 else 0)
}
