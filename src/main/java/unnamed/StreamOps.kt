package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/** Flow operators used by [actionCoroutine], handing on to kotlinx. */
object StreamOps {
    /** Suspends until the flow gives a value the predicate accepts, and returns it. */
    suspend fun <T> awaitFirst(flow: Flow<T>, predicate: suspend (T) -> Boolean): T = flow.first(predicate)

    fun <T> distinct(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    suspend fun <T> collectLatestWith(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectLatest(action)
}

/** The shared flow's subscriber count. */
fun MutableSharedFlow<*>.observers(): StateFlow<Int> = subscriptionCount

/** The start/stop commands this strategy derives from the subscriber count. */
fun SharingStarted.commandsFor(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = command(subscriptionCount)
