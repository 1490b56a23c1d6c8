package com.torrara.noghteha.model

import java.io.ByteArrayOutputStream

/**
 * A private message inside a PRIVATE_MESSAGE Noise payload, as TLV entries of type (1 byte),
 * length (2 bytes, big-endian) and value:
 * 0x00 message ID, 0x01 content, 0x02 sender nickname, 0x03 timestamp (8 bytes, ms),
 * 0x04 forwarded (1 byte, written only when true), 0x05 forwarded-from, 0x06 sequence number
 * (8 bytes). Strings are UTF-8; absent optional fields are not written.
 */
class PrivateMessagePacket(
    val messageID: String,
    val content: String,
    val senderNickname: String? = null,
    val timestamp: Long? = null,
    val isForwarded: Boolean = false,
    val forwardedFrom: String? = null,
    val sequenceNumber: Long? = null,
) {
    /**
     * For Java callers passing a Kotlin default mask: bit n set gives parameter n (messageID = 0)
     * its default. The last argument is ignored.
     */
    constructor(
        messageID: String,
        content: String,
        senderNickname: String?,
        timestamp: Long?,
        isForwarded: Boolean,
        forwardedFrom: String?,
        sequenceNumber: Long?,
        defaults: Int,
        unused: Any?,
    ) : this(
        messageID,
        content,
        if (defaults and 0x04 != 0) null else senderNickname,
        if (defaults and 0x08 != 0) null else timestamp,
        if (defaults and 0x10 != 0) false else isForwarded,
        if (defaults and 0x20 != 0) null else forwardedFrom,
        if (defaults and 0x40 != 0) null else sequenceNumber,
    )

    // Null when a value is longer than 65535 bytes.
    fun encode(): ByteArray? {
        val out = ByteArrayOutputStream()
        fun entry(type: Int, value: ByteArray): Boolean {
            if (value.size > 0xFFFF) return false
            out.write(type)
            out.write(value.size shr 8)
            out.write(value.size)
            out.write(value)
            return true
        }
        if (!entry(TYPE_MESSAGE_ID, messageID.toByteArray(Charsets.UTF_8))) return null
        if (!entry(TYPE_CONTENT, content.toByteArray(Charsets.UTF_8))) return null
        if (senderNickname != null && !entry(TYPE_SENDER_NICKNAME, senderNickname.toByteArray(Charsets.UTF_8))) return null
        if (timestamp != null) entry(TYPE_TIMESTAMP, longBytes(timestamp))
        if (isForwarded) entry(TYPE_FORWARDED, byteArrayOf(1))
        if (forwardedFrom != null && !entry(TYPE_FORWARDED_FROM, forwardedFrom.toByteArray(Charsets.UTF_8))) return null
        if (sequenceNumber != null) entry(TYPE_SEQUENCE_NUMBER, longBytes(sequenceNumber))
        return out.toByteArray()
    }

    companion object {
        private const val TYPE_MESSAGE_ID = 0x00
        private const val TYPE_CONTENT = 0x01
        private const val TYPE_SENDER_NICKNAME = 0x02
        private const val TYPE_TIMESTAMP = 0x03
        private const val TYPE_FORWARDED = 0x04
        private const val TYPE_FORWARDED_FROM = 0x05
        private const val TYPE_SEQUENCE_NUMBER = 0x06

        private fun longBytes(value: Long): ByteArray = ByteArray(8) { (value shr (56 - 8 * it)).toByte() }

        private fun readLong(value: ByteArray): Long? =
            if (value.size != 8) null else value.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }

        /**
         * Unknown entry types are skipped. Null when an entry runs past the end, a number is not
         * 8 bytes, or the message ID or content is missing.
         */
        fun decode(bytes: ByteArray): PrivateMessagePacket? {
            var messageID: String? = null
            var content: String? = null
            var senderNickname: String? = null
            var timestamp: Long? = null
            var isForwarded = false
            var forwardedFrom: String? = null
            var sequenceNumber: Long? = null
            var offset = 0
            while (offset < bytes.size) {
                if (offset + 3 > bytes.size) return null
                val type = bytes[offset].toInt() and 0xFF
                val length = ((bytes[offset + 1].toInt() and 0xFF) shl 8) or (bytes[offset + 2].toInt() and 0xFF)
                offset += 3
                if (offset + length > bytes.size) return null
                val value = bytes.copyOfRange(offset, offset + length)
                offset += length
                when (type) {
                    TYPE_MESSAGE_ID -> messageID = String(value, Charsets.UTF_8)
                    TYPE_CONTENT -> content = String(value, Charsets.UTF_8)
                    TYPE_SENDER_NICKNAME -> senderNickname = String(value, Charsets.UTF_8)
                    TYPE_TIMESTAMP -> timestamp = readLong(value) ?: return null
                    TYPE_FORWARDED -> isForwarded = value.isNotEmpty() && value[0].toInt() != 0
                    TYPE_FORWARDED_FROM -> forwardedFrom = String(value, Charsets.UTF_8)
                    TYPE_SEQUENCE_NUMBER -> sequenceNumber = readLong(value) ?: return null
                }
            }
            if (messageID == null || content == null) return null
            return PrivateMessagePacket(messageID, content, senderNickname, timestamp, isForwarded, forwardedFrom, sequenceNumber)
        }
    }
}
