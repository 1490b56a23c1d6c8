package com.torrara.noghteha.model

import java.io.ByteArrayOutputStream
import java.security.MessageDigest

/**
 * A file sent over the mesh, as TLV entries of type (1 byte), length and value. The length is 4
 * bytes for the content and 2 bytes for every other entry, all big-endian:
 * 0x01 file name, 0x02 file size (8 bytes), 0x03 MIME type, 0x04 content, 0x05 SHA-256 of the
 * content, 0x06 message ID, 0x07 channel. Strings are UTF-8; absent optional fields are not
 * written.
 */
data class NoghtehaFilePacket(
    val fileName: String,
    val fileSize: Long,
    val mimeType: String,
    val content: ByteArray,
    val checksum: ByteArray? = null,
    val messageId: String? = null,
    val channel: String? = null,
) {
    // False when there is no checksum or it differs from the content's SHA-256.
    fun verifyChecksum(): Boolean {
        val expected = checksum ?: return false
        return MessageDigest.getInstance("SHA-256").digest(content).contentEquals(expected)
    }

    // Null when a string is longer than 65535 bytes.
    fun encode(): ByteArray? {
        val out = ByteArrayOutputStream(content.size + 128)
        fun entry(type: Int, value: ByteArray): Boolean {
            if (value.size > 0xFFFF) return false
            out.write(type)
            out.write(value.size shr 8)
            out.write(value.size)
            out.write(value)
            return true
        }
        if (!entry(TYPE_FILE_NAME, fileName.toByteArray(Charsets.UTF_8))) return null
        entry(TYPE_FILE_SIZE, ByteArray(8) { (fileSize shr (56 - 8 * it)).toByte() })
        if (!entry(TYPE_MIME_TYPE, mimeType.toByteArray(Charsets.UTF_8))) return null
        out.write(TYPE_CONTENT)
        for (shift in 24 downTo 0 step 8) out.write(content.size shr shift)
        out.write(content)
        if (checksum != null && !entry(TYPE_CHECKSUM, checksum)) return null
        if (messageId != null && !entry(TYPE_MESSAGE_ID, messageId.toByteArray(Charsets.UTF_8))) return null
        if (channel != null && !entry(TYPE_CHANNEL, channel.toByteArray(Charsets.UTF_8))) return null
        return out.toByteArray()
    }

    // Arrays compare by content, so a decoded copy equals the packet it came from.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoghtehaFilePacket) return false
        return fileName == other.fileName &&
            fileSize == other.fileSize &&
            mimeType == other.mimeType &&
            content.contentEquals(other.content) &&
            checksum.contentEquals(other.checksum) &&
            messageId == other.messageId &&
            channel == other.channel
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + content.contentHashCode()
        result = 31 * result + (checksum?.contentHashCode() ?: 0)
        result = 31 * result + (messageId?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        return result
    }

    companion object {
        private const val TYPE_FILE_NAME = 0x01
        private const val TYPE_FILE_SIZE = 0x02
        private const val TYPE_MIME_TYPE = 0x03
        private const val TYPE_CONTENT = 0x04
        private const val TYPE_CHECKSUM = 0x05
        private const val TYPE_MESSAGE_ID = 0x06
        private const val TYPE_CHANNEL = 0x07

        /**
         * Strict, because broadcast payloads are tried as files before anything else: null for an
         * unknown entry type, an entry running past the end, a file size that is not 8 bytes, or
         * a missing name, size, MIME type or content.
         */
        fun decode(bytes: ByteArray): NoghtehaFilePacket? {
            var fileName: String? = null
            var fileSize: Long? = null
            var mimeType: String? = null
            var content: ByteArray? = null
            var checksum: ByteArray? = null
            var messageId: String? = null
            var channel: String? = null
            var offset = 0
            while (offset < bytes.size) {
                val type = bytes[offset].toInt() and 0xFF
                val lengthSize = if (type == TYPE_CONTENT) 4 else 2
                if (offset + 1 + lengthSize > bytes.size) return null
                var length = 0L
                for (i in 1..lengthSize) length = (length shl 8) or (bytes[offset + i].toLong() and 0xFF)
                offset += 1 + lengthSize
                if (offset + length > bytes.size) return null
                val value = bytes.copyOfRange(offset, offset + length.toInt())
                offset += length.toInt()
                when (type) {
                    TYPE_FILE_NAME -> fileName = String(value, Charsets.UTF_8)
                    TYPE_FILE_SIZE -> {
                        if (value.size != 8) return null
                        fileSize = value.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
                    }
                    TYPE_MIME_TYPE -> mimeType = String(value, Charsets.UTF_8)
                    TYPE_CONTENT -> content = value
                    TYPE_CHECKSUM -> checksum = value
                    TYPE_MESSAGE_ID -> messageId = String(value, Charsets.UTF_8)
                    TYPE_CHANNEL -> channel = String(value, Charsets.UTF_8)
                    else -> return null
                }
            }
            if (fileName == null || fileSize == null || mimeType == null || content == null) return null
            return NoghtehaFilePacket(fileName, fileSize, mimeType, content, checksum, messageId, channel)
        }
    }
}
