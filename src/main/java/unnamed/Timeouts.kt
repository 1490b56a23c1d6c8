package unnamed

import kotlinx.coroutines.CoroutineScope

// Static holder for kotlinx.coroutines.withTimeoutOrNull: null when the block does not finish in time.
object Timeouts {
    suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? =
        kotlinx.coroutines.withTimeoutOrNull(timeMillis, block)
}
