/*
 * Holds a chat message for display and, through Parcelize, for passing between Android components;
 * the custom equals and hashCode make copies with equal encrypted bytes compare equal. The binary
 * path runs in two halves that must stay in step: toBinaryPayloadResult writes a flags byte, the
 * timestamp and length-prefixed fields, and toBinaryPayload unwraps a Success into bytes or gives
 * null. fromBinaryPayload reads the same sequence back with a shared cursor and rejects leftover
 * bytes. The flags byte both carries the booleans and tells the reader which optional fields
 * follow.
 */
package com.torrara.noghteha.model

import android.os.Parcelable
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * A chat message as the app keeps and shows it. [toBinaryPayload] gives the form a public or
 * channel message travels in (see [fromBinaryPayload] for the layout).
 */
@Parcelize
data class NoghtehaMessage(
    val id: String = UUID.randomUUID().toString().uppercase(),
    val sender: String,
    val content: String,
    val type: NoghtehaMessageType = NoghtehaMessageType.Message,
    val timestamp: Date,
    val isRelay: Boolean = false,
    val originalSender: String? = null,
    val isPrivate: Boolean = false,
    val recipientNickname: String? = null,
    val senderPeerID: String? = null,
    val mentions: List<String>? = null,
    val channel: String? = null,
    val encryptedContent: ByteArray? = null,
    val isEncrypted: Boolean = false,
    val deliveryStatus: DeliveryStatus? = null,
    val powDifficulty: Int? = null,
    val isForwarded: Boolean = false,
    val forwardedFrom: String? = null,
    val sequenceNumber: Long? = null,
    // A notice the app shows itself (sender "system"); it keeps its reserved sender name.
    val isLocalNotice: Boolean = false,
    // Delivered by a courier (carried store-and-forward) rather than over a live link.
    val arrivedByCourier: Boolean = false,
) : Parcelable {
    /**
     * For Java callers passing a Kotlin default mask: bit n set gives parameter n (id = 0) its
     * default. The last argument is ignored.
     */
    constructor(
        id: String?,
        sender: String,
        content: String,
        type: NoghtehaMessageType?,
        timestamp: Date,
        isRelay: Boolean,
        originalSender: String?,
        isPrivate: Boolean,
        recipientNickname: String?,
        senderPeerID: String?,
        mentions: List<String>?,
        channel: String?,
        encryptedContent: ByteArray?,
        isEncrypted: Boolean,
        deliveryStatus: DeliveryStatus?,
        powDifficulty: Int?,
        isForwarded: Boolean,
        forwardedFrom: String?,
        sequenceNumber: Long?,
        isLocalNotice: Boolean,
        arrivedByCourier: Boolean,
        defaults: Int,
        unused: Any?,
    ) : this(
        if (defaults and (1 shl 0) != 0 || id == null) UUID.randomUUID().toString().uppercase() else id,
        sender,
        content,
        if (defaults and (1 shl 3) != 0 || type == null) NoghtehaMessageType.Message else type,
        timestamp,
        defaults and (1 shl 5) == 0 && isRelay,
        if (defaults and (1 shl 6) != 0) null else originalSender,
        defaults and (1 shl 7) == 0 && isPrivate,
        if (defaults and (1 shl 8) != 0) null else recipientNickname,
        if (defaults and (1 shl 9) != 0) null else senderPeerID,
        if (defaults and (1 shl 10) != 0) null else mentions,
        if (defaults and (1 shl 11) != 0) null else channel,
        if (defaults and (1 shl 12) != 0) null else encryptedContent,
        defaults and (1 shl 13) == 0 && isEncrypted,
        if (defaults and (1 shl 14) != 0) null else deliveryStatus,
        if (defaults and (1 shl 15) != 0) null else powDifficulty,
        defaults and (1 shl 16) == 0 && isForwarded,
        if (defaults and (1 shl 17) != 0) null else forwardedFrom,
        if (defaults and (1 shl 18) != 0) null else sequenceNumber,
        defaults and (1 shl 19) == 0 && isLocalNotice,
        defaults and (1 shl 20) == 0 && arrivedByCourier,
    )

    // Null when a field does not fit its length prefix.
    fun toBinaryPayload(): ByteArray? =
        (toBinaryPayloadResult() as? MessageSerializationResult.Success)?.data

    /**
     * The flags are derived from which optional fields are non-null, so the reader knows what to
     * expect. On the first field that does not fit, the partly written buffer is dropped and a
     * Failure naming that field is returned.
     */
    fun toBinaryPayloadResult(): MessageSerializationResult {
        val out = ByteArrayOutputStream()
        var flags = 0
        if (isRelay) flags = flags or FLAG_RELAY
        if (isPrivate) flags = flags or FLAG_PRIVATE
        if (originalSender != null) flags = flags or FLAG_ORIGINAL_SENDER
        if (recipientNickname != null) flags = flags or FLAG_RECIPIENT_NICKNAME
        if (senderPeerID != null) flags = flags or FLAG_SENDER_PEER_ID
        if (mentions != null) flags = flags or FLAG_MENTIONS
        if (channel != null) flags = flags or FLAG_CHANNEL
        if (isEncrypted) flags = flags or FLAG_ENCRYPTED
        // ByteArrayOutputStream.write(Int) keeps only the low 8 bits; the eight flag bits fit in
        // one byte.
        out.write(flags)
        val millis = timestamp.time
        // Writes the millis big-endian, highest byte first. For example, 1000 ms (0x3E8) becomes
        // 00 00 00 00 00 00 03 E8.
        for (shift in 56 downTo 0 step 8) out.write((millis shr shift).toInt())

        // The 255 limit counts UTF-8 bytes, not characters. A 128-character string of two-byte
        // characters is 256 bytes, so it fails.
        fun short(value: String): Boolean {
            val bytes = value.toByteArray(Charsets.UTF_8)
            if (bytes.size > 0xFF) return false
            out.write(bytes.size)
            out.write(bytes)
            return true
        }

        // The default id, an uppercased UUID of 36 ASCII characters, always fits here.
        if (!short(id)) return MessageSerializationResult.Failure("id")
        if (!short(sender)) return MessageSerializationResult.Failure("sender")
        // When encrypted, the encrypted bytes are written in place of the text and content itself
        // is not sent. A null encryptedContent gives a zero-length body.
        val body = if (isEncrypted) encryptedContent ?: ByteArray(0) else content.toByteArray(Charsets.UTF_8)
        // The body has a 2-byte length, so 65535 bytes is the most it can hold. The length is
        // written high byte then low byte.
        if (body.size > 0xFFFF) return MessageSerializationResult.Failure("content")
        out.write(body.size shr 8)
        out.write(body.size)
        out.write(body)
        // The optional fields must be written in exactly the order fromBinaryPayload reads them:
        // original sender, recipient nickname, sender peer ID, mentions, channel.
        if (originalSender != null && !short(originalSender)) {
            return MessageSerializationResult.Failure("originalSender")
        }
        if (recipientNickname != null && !short(recipientNickname)) {
            return MessageSerializationResult.Failure("recipientNickname")
        }
        if (senderPeerID != null && !short(senderPeerID)) {
            return MessageSerializationResult.Failure("senderPeerID")
        }
        // An empty list still sets the flag and writes a count of 0, so it decodes back as an
        // empty list, not null. More than 255 mentions fails.
        if (mentions != null) {
            if (mentions.size > 0xFF) return MessageSerializationResult.Failure("mentions")
            out.write(mentions.size)
            for (mention in mentions) {
                if (!short(mention)) return MessageSerializationResult.Failure("mentions")
            }
        }
        if (channel != null && !short(channel)) return MessageSerializationResult.Failure("channel")
        return MessageSerializationResult.Success(out.toByteArray())
    }

    // The encrypted content compares by content rather than by array reference.
    override fun equals(other: Any?): Boolean {
        // The mentions lists compare element by element. The encrypted content uses contentEquals,
        // which also treats two nulls as equal.
        if (this === other) return true
        if (other !is NoghtehaMessage) return false
        return id == other.id &&
            sender == other.sender &&
            content == other.content &&
            type == other.type &&
            timestamp == other.timestamp &&
            isRelay == other.isRelay &&
            originalSender == other.originalSender &&
            isPrivate == other.isPrivate &&
            recipientNickname == other.recipientNickname &&
            senderPeerID == other.senderPeerID &&
            mentions == other.mentions &&
            channel == other.channel &&
            encryptedContent.contentEquals(other.encryptedContent) &&
            isEncrypted == other.isEncrypted &&
            deliveryStatus == other.deliveryStatus &&
            powDifficulty == other.powDifficulty &&
            isForwarded == other.isForwarded &&
            forwardedFrom == other.forwardedFrom &&
            sequenceNumber == other.sequenceNumber &&
            isLocalNotice == other.isLocalNotice &&
            arrivedByCourier == other.arrivedByCourier
    }

    /**
     * Mirrors equals, hashing the encrypted bytes by content, so messages that are equal always
     * get the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + isRelay.hashCode()
        result = 31 * result + (originalSender?.hashCode() ?: 0)
        result = 31 * result + isPrivate.hashCode()
        result = 31 * result + (recipientNickname?.hashCode() ?: 0)
        result = 31 * result + (senderPeerID?.hashCode() ?: 0)
        result = 31 * result + (mentions?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (encryptedContent?.contentHashCode() ?: 0)
        result = 31 * result + isEncrypted.hashCode()
        result = 31 * result + (deliveryStatus?.hashCode() ?: 0)
        // The Int value is used as its own hash, with 0 for null.
        result = 31 * result + (powDifficulty ?: 0)
        result = 31 * result + isForwarded.hashCode()
        result = 31 * result + (forwardedFrom?.hashCode() ?: 0)
        result = 31 * result + (sequenceNumber?.hashCode() ?: 0)
        result = 31 * result + isLocalNotice.hashCode()
        result = 31 * result + arrivedByCourier.hashCode()
        return result
    }

    /**
     * Each flag is a distinct bit. All eight together fill the single flags byte written first.
     */
    companion object {
        private const val FLAG_RELAY = 0x01
        private const val FLAG_PRIVATE = 0x02
        private const val FLAG_ORIGINAL_SENDER = 0x04
        private const val FLAG_RECIPIENT_NICKNAME = 0x08
        private const val FLAG_SENDER_PEER_ID = 0x10
        private const val FLAG_MENTIONS = 0x20
        private const val FLAG_CHANNEL = 0x40
        private const val FLAG_ENCRYPTED = 0x80

        /**
         * Layout, integers big-endian, strings UTF-8 with a 1-byte length:
         *   flags (1): 0x01 relay, 0x02 private, 0x04 original sender, 0x08 recipient nickname,
         *              0x10 sender peer ID, 0x20 mentions, 0x40 channel, 0x80 encrypted
         *   timestamp ms (8) | id | sender | content with a 2-byte length (the encrypted
         *   content when flag 0x80 is set; content is then "") | original sender | recipient
         *   nickname | sender peer ID | mention count (1) and mentions | channel
         * The optional fields appear only when their flag is set. Null unless the bytes hold
         * exactly one message, so plain text falls through to the caller's text handling.
         */
        fun fromBinaryPayload(data: ByteArray): NoghtehaMessage? {
            // The offset is a cursor shared by the three local helpers, and each successful read
            // advances it. A read that would run past the end yields null, which ends the decode
            // with null.
            var offset = 0
            // Masking with 0xFF gives 0..255, so a length byte of 0xC8 reads as 200, not -56.
            fun byte(): Int? = if (offset < data.size) data[offset++].toInt() and 0xFF else null
            fun bytes(length: Int): ByteArray? =
                if (offset + length > data.size) null else data.copyOfRange(offset, offset + length).also { offset += length }
            fun short(): String? {
                val length = byte() ?: return null
                return bytes(length)?.let { String(it, Charsets.UTF_8) }
            }

            val flags = byte() ?: return null
            val time = bytes(8) ?: return null
            // Folds the eight bytes big-endian. For example, 00 00 00 00 00 00 03 E8 gives 1000
            // ms.
            val millis = time.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
            val id = short() ?: return null
            val sender = short() ?: return null
            // Two bytes, high first. For example, 01 02 gives a body length of 258.
            val bodyLength = ((byte() ?: return null) shl 8) or (byte() ?: return null)
            val body = bytes(bodyLength) ?: return null
            // A set flag whose field cannot be read makes the whole result null. A clear flag
            // leaves the field null without reading anything.
            val originalSender = if (flags and FLAG_ORIGINAL_SENDER != 0) short() ?: return null else null
            val recipientNickname = if (flags and FLAG_RECIPIENT_NICKNAME != 0) short() ?: return null else null
            val senderPeerID = if (flags and FLAG_SENDER_PEER_ID != 0) short() ?: return null else null
            val mentions = if (flags and FLAG_MENTIONS != 0) {
                val count = byte() ?: return null
                // List's init lambda is inline, so return null here leaves fromBinaryPayload
                // itself as soon as any mention is cut short.
                List(count) { short() ?: return null }
            } else {
                null
            }
            val channel = if (flags and FLAG_CHANNEL != 0) short() ?: return null else null
            // Even one extra byte after the last field gives null.
            if (offset != data.size) return null
            // An encrypted message keeps the raw body as encryptedContent and gets empty text. A
            // plain one decodes the body as UTF-8.
            val isEncrypted = flags and FLAG_ENCRYPTED != 0
            // Fields outside the layout take their constructor defaults here: type Message, no
            // delivery status or PoW difficulty, not forwarded, no sequence number, not a local
            // notice, not by courier.
            return NoghtehaMessage(
                id = id,
                sender = sender,
                content = if (isEncrypted) "" else String(body, Charsets.UTF_8),
                timestamp = Date(millis),
                isRelay = flags and FLAG_RELAY != 0,
                originalSender = originalSender,
                isPrivate = flags and FLAG_PRIVATE != 0,
                recipientNickname = recipientNickname,
                senderPeerID = senderPeerID,
                mentions = mentions,
                channel = channel,
                encryptedContent = if (isEncrypted) body else null,
                isEncrypted = isEncrypted,
            )
        }
    }
}
