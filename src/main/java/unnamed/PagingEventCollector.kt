/*
 * Starts collecting a paging event flow for the holder and refuses a second collection through an
 * atomic collected flag. It launches three child coroutines, two of which share an unbuffered
 * channel, and waits for the first refresh. It then reads the REFRESH load state under the cache
 * mutex and continues only when that state is not a t00.
 */
package unnamed

import androidx.paging.LoadType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class PagingEventCollector(
    private val holder: Callback,
) : suspend (CoroutineScope) -> Unit {
    @Override
    override suspend fun invoke(scope: CoroutineScope) {
        val o = this
        if (!o.holder.collected.compareAndSet(false, true)) {
            throw IllegalStateException("Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call Flow<PagingData<*>>.cachedIn(coroutineScope)?")
        }

        scope.launch(block = AwaitAndCollect(o.holder, scope, null))
        // Capacity 0 makes a rendezvous channel: each send waits until the matching receive, which
        // couples the two coroutines below.
        val uiChannel = Channel<Any?>(0)
        scope.launch(block = ChannelCollector(uiChannel, null, o.holder))
        scope.launch(block = CollectTask(uiChannel, null, o.holder))

        o.holder.awaitRefresh()

        val event = run {
            val h = o.holder.stateHolder
            val mutex = h.cache
            mutex.lock()
            try {
                h.store.sourceStates.stateFor(LoadType.REFRESH)
            } finally {
                mutex.unlock()
            }
        }
        if (event !is t00) {
            o.holder.continueAfterRefresh(scope)
        }
    }
}
