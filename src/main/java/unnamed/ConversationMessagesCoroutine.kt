package unnamed

import com.torrara.noghteha.db.NoghtehaDatabase
import kotlinx.coroutines.flow.FlowCollector

class ConversationMessagesCoroutine(
    private val dbProvider: MessageRepository2,
    private val conversationId: String
) {
    suspend fun load(item: FlowCollector) {
        // Without a database, this returns without emitting anything to item.
        val noghtehaDatabase: NoghtehaDatabase = dbProvider.getDatabase() ?: return

        val messages = noghtehaDatabase.messageDao().getMessagesForConversation(conversationId)
        // A failed collector rethrows its cause before collection starts.
        if (item is FailedCollector) throw item.cause
        messages.collect(ForwardingCollector(item, 5))
    }
}
