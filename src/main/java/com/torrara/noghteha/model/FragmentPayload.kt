package com.torrara.noghteha.model

import java.security.SecureRandom

/**
 * Payload of a FRAGMENT packet, 13 header bytes then the chunk:
 * fragment ID (8) | index (2, big-endian) | total (2, big-endian) | original packet type (1) | data.
 * Every fragment of one packet shares the ID; index counts from 0.
 */
class FragmentPayload(
    val fragmentID: ByteArray,
    val index: Int,
    val total: Int,
    val originalType: Byte,
    val data: ByteArray,
) {
    // Java callers add one trailing argument (passed as null), which is ignored.
    constructor(fragmentID: ByteArray, index: Int, total: Int, originalType: Byte, data: ByteArray, unused: Any?) :
        this(fragmentID, index, total, originalType, data)

    // The ID is cut or zero-filled to 8 bytes; index and total keep their low 16 bits.
    fun encode(): ByteArray {
        val out = ByteArray(HEADER_SIZE + data.size)
        fragmentID.copyInto(out, 0, 0, minOf(ID_SIZE, fragmentID.size))
        out[8] = (index shr 8).toByte()
        out[9] = index.toByte()
        out[10] = (total shr 8).toByte()
        out[11] = total.toByte()
        out[12] = originalType
        data.copyInto(out, HEADER_SIZE)
        return out
    }

    companion object {
        private const val ID_SIZE = 8
        private const val HEADER_SIZE = 13
        private val random = SecureRandom()

        fun generateFragmentID(): ByteArray = ByteArray(ID_SIZE).also { random.nextBytes(it) }

        // Null when the bytes are shorter than the header.
        fun decode(bytes: ByteArray): FragmentPayload? {
            if (bytes.size < HEADER_SIZE) return null
            val index = ((bytes[8].toInt() and 0xFF) shl 8) or (bytes[9].toInt() and 0xFF)
            val total = ((bytes[10].toInt() and 0xFF) shl 8) or (bytes[11].toInt() and 0xFF)
            return FragmentPayload(
                bytes.copyOfRange(0, ID_SIZE),
                index,
                total,
                bytes[12],
                bytes.copyOfRange(HEADER_SIZE, bytes.size),
            )
        }
    }
}
