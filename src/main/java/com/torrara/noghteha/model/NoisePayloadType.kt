package com.torrara.noghteha.model

/**
 * First byte of a decrypted Noise payload, telling what the rest of it is.
 */
enum class NoisePayloadType(val value: Byte) {
    PRIVATE_MESSAGE(0x01),
    READ_RECEIPT(0x02),
    DELIVERED(0x03),
    FILE_TRANSFER(0x20),
    FAST_LINK(0x30),
    COVER_TRAFFIC(0x7F);

    companion object {
        fun fromValue(value: Byte): NoisePayloadType? = entries.firstOrNull { it.value == value }
    }
}
