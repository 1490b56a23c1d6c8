package unnamed

import com.torrara.noghteha.db.entity.ConversationType

/** A deferred MessageRepository2.upsertConversation; [get] estimates its size in bytes. */
class ConversationUpsertWrite(
    val conversationId: String,
    val type: ConversationType,
    val title: String?,
) : ValueProvider() {
    override fun get(): Long = 2L * (conversationId.length + (title?.length ?: 0))
}
