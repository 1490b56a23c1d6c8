@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.torrara.noghteha.db.NoghtehaDatabase
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.ThrowingCollector as FailedCollector

// A collector kotlinx marks as failed, and the error it rethrows.
private val FailedCollector.error: Throwable get() = e

// The pager's config: page size, prefetch distance and first load size.
private fun sj0(pageSize: Int, prefetchDistance: Int, initialLoadSize: Int) =
    PagingConfig(pageSize = pageSize, prefetchDistance = prefetchDistance, initialLoadSize = initialLoadSize)

class PageLoadContinuation(
    private val repository: MessageRepository2,
    private val pageNumber: Int,
    private val pageSize: Int,
    private val query: String
) {
    suspend fun invoke(collector: FlowCollector<*>) {
        // With no database available the load ends without emitting anything.
        val database: NoghtehaDatabase = repository.getDatabase() ?: return

        // The third value passed is double the page number, so page 3 passes 6.
        val pagingConfig = sj0(pageNumber, pageSize, pageNumber * 2)

        val pagingFlow = PagingFlow(
            SourceFactoryLambda(SourceSuspendLambda(5, database, query), null),
            null,
            pagingConfig
        )
        // A collector that already failed rethrows its error instead of collecting
        if (collector is FailedCollector) {
            throw collector.error
        }
        pagingFlow.flow.collect(FlowTransformer(collector as FlowCollector<Any?>, 6))
    }
}
