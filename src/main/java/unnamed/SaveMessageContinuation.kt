// SuspendLambda and CoroutineSingletons are internal to the Kotlin library: this class is written in their compiled shape.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
package unnamed

import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.db.dao.ConversationDao
import com.torrara.noghteha.db.dao.MessageDao
import com.torrara.noghteha.db.entity.MessageEntity
import com.torrara.noghteha.model.NoghtehaMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.CoroutineSingletons as SuspendSignal
import unnamed.MessageRepository2 as MessageRepository

/**
 * Saves one message and updates its conversation as a coroutine whose label records the last
 * database call started: 0 nothing yet, 1 the insert, 2 ensuring the conversation, 3 the
 * last-message update, 4 the unread increment.
 */
class SaveMessageContinuation(
    completion: Continuation<Any?>,
    val repository: MessageRepository,
    val database: NoghtehaDatabase,
    val message: NoghtehaMessage,
    val conversationId: String,
    val outgoing: Boolean,
    val incrementUnread: Boolean
) : SuspendLambda(1, completion), UnaryFunction {
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return SaveMessageContinuation(completion as Continuation<Any?>, repository, database, message, conversationId, outgoing, incrementUnread) as Continuation<Unit>
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as Continuation<Any?>) as SaveMessageContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val step = label
        // Labels outside 0 to 4 can only come from a resume with no matching invoke.
        if (step < 0 || step > 4) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A failed resume is rethrown here before any step runs.
        val result: Any? = outcome.getOrThrow()
        ResultChecks.throwOnFailure(result)
        // The unread increment was the last call, so nothing remains.
        if (step == 4) {
            return Unit
        }
        // These nested checks let a resume continue with the remaining steps: label 1 goes on to
        // the row-id check, 2 to the preview update, and 3 to the unread increment.
        if (step <= 2) {
            if (step <= 1) {
                val newRowId: Any?
                if (step == 0) {
                    val entity = MessageEntity.Companion.fromNoghtehaMessage(message, conversationId, outgoing)
                    val dao: MessageDao = database.messageDao()
                    label = 1
                    newRowId = dao.insert(entity, this)
                    if (newRowId === suspended) {
                        return suspended
                    }
                } else {
                    // When resuming after the insert, the new row id arrives as the resumed
                    // result.
                    newRowId = result
                }
                // -1 means the row was not inserted, so the follow-up updates are skipped.
                if ((newRowId as Number).toLong() == -1L) {
                    return Unit
                }
                label = 2
                if (MessageRepository.ensureConversation(repository, database, conversationId, this) === suspended) {
                    return suspended
                }
            }
            label = 3
            // The preview uses the repository's database, not the database field; when it is null,
            // the preview update is skipped and the steps continue.
            val db = repository.getDatabase()
            var updated: Any?
            if (db != null) {
                // Content longer than 50 characters is cut. For example, 80 characters become the
                // first 50 plus "...", 53 in all; exactly 50 characters are kept whole.
                val preview = if (message.content.length > 50)
                    TextCuts.take(50, message.content) + "..."
                else message.content
                val dao: ConversationDao = db.conversationDao()
                val time = message.timestamp.time
                val sender = message.sender
                updated = dao.updateLastMessage(conversationId, preview, time, sender, this)
                // Any non-suspended answer is replaced by Unit, so only suspension matters below.
                if (updated !== suspended) {
                    updated = Unit
                }
            } else {
                updated = Unit
            }
            if (updated === suspended) {
                return suspended
            }
        }

        // The increment runs only when incrementUnread is set. Label 4 makes a resume return at
        // the top.
        if (incrementUnread) {
            val dao: ConversationDao = database.conversationDao()
            label = 4
            if (dao.incrementUnreadCount(conversationId, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
