/*
 * Serializes resolution: each resolve holds the mutex while the blocking network call runs on the
 * IO dispatcher, interruptible on cancellation.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RemoteResolver(
    val source: RequestSource,
    val network: NetworkClient,
    val mutex: Mutex,
    val cache: ResultCache,
) {

    suspend fun resolve(): DecodeResult {
        return mutex.withLock {
            runInterruptible(Dispatchers.IO) { network.resolve() }
        }
    }
}
