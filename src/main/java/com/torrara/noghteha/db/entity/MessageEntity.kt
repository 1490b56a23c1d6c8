/*
 * Maps messages between the in-memory NoghtehaMessage model and a flat storage row of strings,
 * numbers and flags. Writing goes through fromNoghtehaMessage, which joins mentions with commas,
 * stores the type by enum name and turns the delivery status into a tagged string. Reading goes
 * through toNoghtehaMessage, which reverses those steps and uses parseDeliveryStatus for the
 * status. The status parser accepts both the tag format and an older readable wording. equals and
 * hashCode are overridden so the byte array payload takes part in value equality.
 */
package com.torrara.noghteha.db.entity

import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.NoghtehaMessageType
import java.util.Date

/**
 * Stored form of a [NoghtehaMessage].
 *
 * It holds everything the in-memory message model does plus the fields that only
 * exist in storage (`conversationId` and `isRead`). The two representations convert
 * back and forth via [toNoghtehaMessage] and [fromNoghtehaMessage].
 */
data class MessageEntity(
    /** Unique message ID. */
    val id: String,
    /** Which conversation this message belongs to. */
    val conversationId: String,
    /** Sender name. */
    val sender: String,
    /** Message body. */
    val content: String,
    /** Send time in epoch millis. */
    val timestamp: Long,
    /**
     * Message type string. We store the enum's NAME ("Message", ...) rather than the
     * ordinal. Unknown names fall back to [NoghtehaMessageType.Message] when read.
     */
    val type: String = "Message",
    val isRelay: Boolean = false,
    val isPrivate: Boolean = false,
    val isEncrypted: Boolean = false,
    /** Encrypted payload, if any. */
    val encryptedContent: ByteArray? = null,
    val originalSender: String? = null,
    val recipientNickname: String? = null,
    val senderPeerID: String? = null,
    /** Channel tag. */
    val channel: String? = null,
    /** Mentions list, stored as a comma-separated string. */
    val mentions: String? = null,
    /**
     * Current delivery status in its serialized string form
     * (see [serializeDeliveryStatus] and [parseDeliveryStatus]).
     */
    val deliveryStatus: String? = null,
    val powDifficulty: Int? = null,
    /** Whether the user has read this message. */
    val isRead: Boolean = false,
    val isForwarded: Boolean = false,
    val forwardedFrom: String? = null,
    val isLocalNotice: Boolean = false,
) {
    /**
     * Rebuilds the domain message field by field. conversationId and isRead have no slot in
     * NoghtehaMessage, so they are dropped here, and a caller that writes the message back must
     * pass both to fromNoghtehaMessage again. Mentions are split on commas with blank pieces
     * removed, so a stored "" gives an empty list and "a,,b" gives [a, b]. A null column stays
     * null.
     */
    fun toNoghtehaMessage(): NoghtehaMessage {
        // valueOf needs the exact constant name, including case, which is what fromNoghtehaMessage
        // writes through type.name.
        val type = try {
            NoghtehaMessageType.valueOf(this.type)
        } catch (e: IllegalArgumentException) {
            NoghtehaMessageType.Message
        }
        // The stored epoch millis are wrapped back into a Date, which undoes the .time call made
        // when the entity is built.
        return NoghtehaMessage(
            id = id,
            sender = sender,
            content = content,
            type = type,
            timestamp = Date(timestamp),
            isRelay = isRelay,
            originalSender = originalSender,
            isPrivate = isPrivate,
            recipientNickname = recipientNickname,
            senderPeerID = senderPeerID,
            mentions = mentions?.split(",")?.filter { it.isNotBlank() },
            channel = channel,
            encryptedContent = encryptedContent,
            isEncrypted = isEncrypted,
            deliveryStatus = parseDeliveryStatus(deliveryStatus),
            powDifficulty = powDifficulty,
            isForwarded = isForwarded,
            forwardedFrom = forwardedFrom,
            isLocalNotice = isLocalNotice,
        )
    }

    // Compares the encrypted payload by content rather than by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check rejects null and any other type before the cast below, so that cast
        // cannot fail.
        if (javaClass != other?.javaClass) return false

        // The cast smart-casts other so its fields can be read in the comparisons that follow.
        other as MessageEntity

        if (id != other.id) return false
        if (conversationId != other.conversationId) return false
        if (sender != other.sender) return false
        if (content != other.content) return false
        if (timestamp != other.timestamp) return false
        if (type != other.type) return false
        if (isRelay != other.isRelay) return false
        if (isPrivate != other.isPrivate) return false
        if (isEncrypted != other.isEncrypted) return false
        // Two null payloads count as equal, but a null payload never equals a non-null one.
        if (encryptedContent != null) {
            if (other.encryptedContent == null) return false
            if (!encryptedContent.contentEquals(other.encryptedContent)) return false
        } else if (other.encryptedContent != null) return false
        if (originalSender != other.originalSender) return false
        if (recipientNickname != other.recipientNickname) return false
        if (senderPeerID != other.senderPeerID) return false
        if (channel != other.channel) return false
        if (mentions != other.mentions) return false
        if (deliveryStatus != other.deliveryStatus) return false
        if (powDifficulty != other.powDifficulty) return false
        if (isRead != other.isRead) return false
        if (isForwarded != other.isForwarded) return false
        if (forwardedFrom != other.forwardedFrom) return false
        return isLocalNotice == other.isLocalNotice
    }

    /**
     * Mixes the same fields that equals compares, so equal entities always hash alike. The payload
     * uses contentHashCode to match contentEquals, and each null field adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isRelay.hashCode()
        result = 31 * result + isPrivate.hashCode()
        result = 31 * result + isEncrypted.hashCode()
        result = 31 * result + (encryptedContent?.contentHashCode() ?: 0)
        result = 31 * result + (originalSender?.hashCode() ?: 0)
        result = 31 * result + (recipientNickname?.hashCode() ?: 0)
        result = 31 * result + (senderPeerID?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (mentions?.hashCode() ?: 0)
        result = 31 * result + (deliveryStatus?.hashCode() ?: 0)
        result = 31 * result + (powDifficulty?.hashCode() ?: 0)
        result = 31 * result + isRead.hashCode()
        result = 31 * result + isForwarded.hashCode()
        result = 31 * result + (forwardedFrom?.hashCode() ?: 0)
        result = 31 * result + isLocalNotice.hashCode()
        return result
    }

    /**
     * Each tag written by serializeDeliveryStatus has a matching branch in parseDeliveryStatus.
     * Any new DeliveryStatus subclass needs both a serializer case and a parser branch.
     */
    companion object {
        /**
         * Serialize a [DeliveryStatus] into the single-string form we store in the
         * deliveryStatus column.
         *
         * The serialized format is a tag followed by colon-separated parameters,
         * e.g. "DELIVERED:<to>:<millis>" or "PARTIAL:<reached>:<total>".
         */
        fun serializeDeliveryStatus(status: DeliveryStatus): String = when (status) {
            is DeliveryStatus.Queued -> "QUEUED"
            is DeliveryStatus.Sending -> "SENDING"
            is DeliveryStatus.Sent -> "SENT"
            is DeliveryStatus.Delivered -> "DELIVERED:${status.to}:${status.at.time}"
            is DeliveryStatus.Read -> "READ:${status.by}:${status.at.time}"
            is DeliveryStatus.Failed -> "FAILED:${status.reason}"
            is DeliveryStatus.PartiallyDelivered -> "PARTIAL:${status.reached}:${status.total}"
            is DeliveryStatus.Carried -> if (status.unconfirmed) "CARRIED_UNCONFIRMED" else "CARRIED"
        }

        /**
         * Parse the stored string back into a [DeliveryStatus] object.
         * Also handles the legacy string format for backwards compatibility.
         */
        fun parseDeliveryStatus(status: String?): DeliveryStatus? {
            // Null, empty or whitespace-only input means no status was recorded, so the domain
            // message gets a null status.
            if (status.isNullOrBlank()) return null
            return when {
                // Exact tags are checked before the prefix branches, so a bare tag never reaches
                // the splitting code below.
                status == "QUEUED" -> DeliveryStatus.Queued
                status == "SENDING" -> DeliveryStatus.Sending
                status == "SENT" -> DeliveryStatus.Sent
                status == "CARRIED" -> DeliveryStatus.Carried(false)
                status == "CARRIED_UNCONFIRMED" -> DeliveryStatus.Carried(unconfirmed = true)

                // Only the first two colon-separated pieces are read. "DELIVERED:peer1:5000" gives
                // to = peer1 at 5000 ms. If the time is missing or not a number, the current time
                // is used instead.
                status.startsWith("DELIVERED:") -> {
                    val parts = status.removePrefix("DELIVERED:").split(":")
                    val to = parts.firstOrNull() ?: ""
                    val atMillis = parts.getOrNull(1)?.toLongOrNull()
                    DeliveryStatus.Delivered(to, atMillis?.let { Date(it) } ?: Date())
                }

                // Uses the same layout as DELIVERED, with the reader's name first and the epoch
                // millis second.
                status.startsWith("READ:") -> {
                    val parts = status.removePrefix("READ:").split(":")
                    val by = parts.firstOrNull() ?: ""
                    val atMillis = parts.getOrNull(1)?.toLongOrNull()
                    DeliveryStatus.Read(by, atMillis?.let { Date(it) } ?: Date())
                }

                // The reason is not split, so it is kept whole, colons included.
                status.startsWith("FAILED:") ->
                    DeliveryStatus.Failed(status.removePrefix("FAILED:"))

                // Missing or unparsable counts become 0, so "PARTIAL:3" yields 3 reached out of a
                // total of 0.
                status.startsWith("PARTIAL:") -> {
                    val parts = status.removePrefix("PARTIAL:").split(":")
                    val reached = parts.getOrNull(0)?.toIntOrNull() ?: 0
                    val total = parts.getOrNull(1)?.toIntOrNull() ?: 0
                    DeliveryStatus.PartiallyDelivered(reached, total)
                }

                // Legacy string parsing for existing string-based DBs
                else -> parseLegacyDeliveryStatus(status)
            }
        }

        /**
         * Maps the older readable wording. Any unrecognized string becomes Sent rather than null,
         * so a non-blank value always yields some status. This wording carries no timestamps, so
         * Read and Delivered get the time of parsing, and that time changes each time the row is
         * read.
         */
        private fun parseLegacyDeliveryStatus(statusString: String): DeliveryStatus {
            return when {
                statusString == "Queued" -> DeliveryStatus.Queued
                statusString == "Sending..." -> DeliveryStatus.Sending
                statusString == "Sent" -> DeliveryStatus.Sent
                // The text after "Read by " is taken whole as the reader's name.
                statusString.startsWith("Read by ") -> DeliveryStatus.Read(statusString.removePrefix("Read by "), Date())
                statusString.startsWith("Failed: ") -> DeliveryStatus.Failed(statusString.removePrefix("Failed: "))
                // After "Delivered to " comes either a name or a reached/total count, and the
                // regex below decides which.
                statusString.startsWith("Delivered to ") -> {
                    val target = statusString.removePrefix("Delivered to ")
                    // matchEntire needs the whole target to be digits, a slash and digits. "3/5"
                    // matches, but "3/5 peers" or "-1/5" fall through to the name branch.
                    val partialMatch = Regex("^(\\d+)/(\\d+)$").matchEntire(target)
                    if (partialMatch != null) {
                        // The regex admits only digits, so toIntOrNull fails only when a count
                        // overflows Int, and that count then becomes 0.
                        val reached = partialMatch.groupValues[1].toIntOrNull() ?: 0
                        val total = partialMatch.groupValues[2].toIntOrNull() ?: 0
                        // Full coverage with a non-zero total becomes Delivered with the fixed
                        // recipient "mesh". So "5/5" and "6/5" give Delivered, while "3/5" and
                        // "0/0" give PartiallyDelivered.
                        if (reached >= total && total > 0) {
                            DeliveryStatus.Delivered("mesh", Date())
                        } else {
                            DeliveryStatus.PartiallyDelivered(reached, total)
                        }
                    } else {
                        // Any other target is taken as the recipient's name, for example
                        // "Delivered to bob" gives Delivered to bob at the current time.
                        DeliveryStatus.Delivered(target, Date())
                    }
                }
                else -> DeliveryStatus.Sent
            }
        }

        /**
         * Build a [MessageEntity] from a domain [NoghtehaMessage].
         */
        fun fromNoghtehaMessage(message: NoghtehaMessage, conversationId: String, isRead: Boolean = false): MessageEntity =
            MessageEntity(
                id = message.id,
                conversationId = conversationId,
                sender = message.sender,
                content = message.content,
                timestamp = message.timestamp.time,
                type = message.type.name,
                isRelay = message.isRelay,
                isPrivate = message.isPrivate,
                isEncrypted = message.isEncrypted,
                encryptedContent = message.encryptedContent,
                originalSender = message.originalSender,
                recipientNickname = message.recipientNickname,
                senderPeerID = message.senderPeerID,
                channel = message.channel,
                mentions = message.mentions?.joinToString(","),
                deliveryStatus = message.deliveryStatus?.let { serializeDeliveryStatus(it) },
                powDifficulty = message.powDifficulty,
                isRead = isRead,
                isForwarded = message.isForwarded,
                forwardedFrom = message.forwardedFrom,
                isLocalNotice = message.isLocalNotice,
            )
    }
}
