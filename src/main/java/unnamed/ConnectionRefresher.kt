/*
 * Coroutine block that starts a fresh connection attempt on a BridgeManager; the scope argument is
 * unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConnectionRefresher(
    private val source: BridgeManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.restartConnection()
    }
}
