package unnamed

import com.torrara.noghteha.db.entity.MessageEntity
import kotlin.coroutines.Continuation
import androidx.paging.PagingSource

/**
 * The paging source factory a message pager is built with: each call runs [source] (a suspend
 * lambda that reads its source at once and never suspends) with [continuation] as its completion,
 * and answers the fresh paging source it returns.
 */
class SourceFactoryLambda(
    @JvmField val source: SourceSuspendLambda,
    @JvmField val continuation: Continuation<*>?,
) : () -> PagingSource<Int, MessageEntity> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): PagingSource<Int, MessageEntity> =
        (source as Function1<Any?, Any?>).invoke(continuation) as PagingSource<Int, MessageEntity>
}
