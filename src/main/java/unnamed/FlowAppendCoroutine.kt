/*
 * Under the state's mutex, captures one source for both the load lambda and its page flow, then
 * collects that event as an APPEND load after releasing the lock.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

internal suspend fun PageCollector.`flowAppend`() {
        val pagerEvent: AppendFlow

        val guarded = state
        guarded.mutex.withLock {
            val source = guarded.source
            pagerEvent = AppendFlow({ source.load() }, toFlow(source.pages))
        }

        collectTo(pagerEvent, LoadType.APPEND)
    }
