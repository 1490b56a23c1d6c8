package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/** kotlinx.coroutines.withTimeoutOrNull under the name the GATT operation runner uses. */
object TimeoutRunner {
    /** The block's value, or null when it did not finish within [timeMillis]. */
    suspend fun <T> runOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? =
        withTimeoutOrNull(timeMillis, block)
}
