/*
 * Holds the arguments of a deferred message save and reports a rough byte size computed from its
 * strings and encrypted payload.
 */
package unnamed

import com.torrara.noghteha.model.NoghtehaMessage

/** A deferred MessageRepository2.saveMessage; [get] estimates its size in bytes. */
class MessageSaveWrite(
    val message: NoghtehaMessage,
    val conversationId: String,
    val isOwn: Boolean,
    val isHistorical: Boolean,
) : ValueProvider() {
    override fun get(): Long {
        // Strings count two bytes per char.
        val chars = message.id.length + message.sender.length + message.content.length + conversationId.length +
            (message.originalSender?.length ?: 0) + (message.recipientNickname?.length ?: 0) +
            (message.senderPeerID?.length ?: 0) + (message.channel?.length ?: 0) +
            (message.mentions?.sumOf { it.length } ?: 0) + (message.forwardedFrom?.length ?: 0)
        // Each null optional field adds 0. For example, id 36, sender 5, content 20 and
        // conversationId 10 chars give 71 chars, which is 142 bytes plus the encrypted bytes.
        return 2L * chars + (message.encryptedContent?.size ?: 0)
    }
}
