package unnamed

import com.torrara.noghteha.db.NoghtehaDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class ConversationMessagesCoroutine(
    private val dbProvider: MessageRepository2,
    private val conversationId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(item: FlowCollector<Any?>) = load(item)

    suspend fun load(item: FlowCollector<Any?>) {
        // Without a database, this returns without emitting anything to item.
        val noghtehaDatabase: NoghtehaDatabase = dbProvider.getDatabase() ?: return

        val messages = noghtehaDatabase.messageDao().getMessagesForConversation(conversationId)
        // Emits every result of the observed query to item (the emitAll of the flow builder).
        messages.run(item)
    }
}
