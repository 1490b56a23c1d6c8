package com.torrara.noghteha.model

import java.io.ByteArrayOutputStream

/**
 * Payload of an ANNOUNCE packet, as TLV entries of type (1 byte), length (1 byte) and value:
 * 0x01 nickname (UTF-8), 0x02 Noise static public key, 0x03 Ed25519 signing public key.
 */
class IdentityAnnouncement(
    val nickname: String,
    val noisePublicKey: ByteArray,
    val signingPublicKey: ByteArray,
) {
    // Null when a value is longer than 255 bytes.
    fun encode(): ByteArray? {
        val out = ByteArrayOutputStream()
        for ((type, value) in listOf(
            TYPE_NICKNAME to nickname.toByteArray(Charsets.UTF_8),
            TYPE_NOISE_KEY to noisePublicKey,
            TYPE_SIGNING_KEY to signingPublicKey,
        )) {
            if (value.size > 255) return null
            out.write(type)
            out.write(value.size)
            out.write(value)
        }
        return out.toByteArray()
    }

    companion object {
        private const val TYPE_NICKNAME = 0x01
        private const val TYPE_NOISE_KEY = 0x02
        private const val TYPE_SIGNING_KEY = 0x03

        /**
         * Unknown entry types are skipped. Null when an entry runs past the end or one of the
         * three entries is missing.
         */
        fun decode(bytes: ByteArray): IdentityAnnouncement? {
            var nickname: String? = null
            var noiseKey: ByteArray? = null
            var signingKey: ByteArray? = null
            var offset = 0
            while (offset < bytes.size) {
                if (offset + 2 > bytes.size) return null
                val type = bytes[offset].toInt() and 0xFF
                val length = bytes[offset + 1].toInt() and 0xFF
                offset += 2
                if (offset + length > bytes.size) return null
                val value = bytes.copyOfRange(offset, offset + length)
                offset += length
                when (type) {
                    TYPE_NICKNAME -> nickname = String(value, Charsets.UTF_8)
                    TYPE_NOISE_KEY -> noiseKey = value
                    TYPE_SIGNING_KEY -> signingKey = value
                }
            }
            if (nickname == null || noiseKey == null || signingKey == null) return null
            return IdentityAnnouncement(nickname, noiseKey, signingKey)
        }
    }
}
