package com.torrara.noghteha.model

/**
 * Plaintext inside a Noise-encrypted packet: one type byte followed by the data, e.g. DELIVERED
 * with the UTF-8 message ID "A1" is 03 41 31.
 */
class NoisePayload(val type: NoisePayloadType, val data: ByteArray) {
    fun encode(): ByteArray = byteArrayOf(type.value) + data

    companion object {
        // Null for empty bytes or an unknown type byte.
        fun decode(bytes: ByteArray): NoisePayload? {
            if (bytes.isEmpty()) return null
            val type = NoisePayloadType.fromValue(bytes[0]) ?: return null
            return NoisePayload(type, bytes.copyOfRange(1, bytes.size))
        }
    }
}
