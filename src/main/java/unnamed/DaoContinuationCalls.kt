package unnamed

import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.db.dao.ConversationDao
import com.torrara.noghteha.db.dao.MessageDao
import com.torrara.noghteha.db.entity.MessageEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The room and repository steps in the compiled shape hand-written coroutine bodies
// (SaveMessageContinuation) call them: each takes the body as its continuation and returns the
// step's result, or COROUTINE_SUSPENDED when the body will be resumed with it later.

@Suppress("UNCHECKED_CAST")
fun MessageDao.insert(message: MessageEntity, completion: Continuation<*>): Any? =
    suspend { insert(message) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Long>)

@Suppress("UNCHECKED_CAST")
fun ConversationDao.updateLastMessage(
    conversationId: String,
    preview: String,
    time: Long,
    sender: String,
    completion: Continuation<*>,
): Any? = suspend { updateLastMessage(conversationId, preview, time, sender) }
    .startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

@Suppress("UNCHECKED_CAST")
fun ConversationDao.incrementUnreadCount(conversationId: String, completion: Continuation<*>): Any? =
    suspend { incrementUnreadCount(conversationId) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

/** MessageRepository2.ensureConversation for a compiled-shape body. */
@Suppress("UNCHECKED_CAST")
fun MessageRepository2.Companion.ensureConversation(
    repository: MessageRepository2,
    db: NoghtehaDatabase,
    conversationId: String,
    completion: Continuation<*>,
): Any? = suspend { repository.ensureConversation(db, conversationId) }
    .startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
