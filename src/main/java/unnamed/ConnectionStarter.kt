/*
 * Passes the manager to Support.start with null as the second argument, ignoring the given scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConnectionStarter(
    private val manager: ConnectionManager
) {
    suspend fun start(scope: CoroutineScope) {
        Support.start(manager, null)
    }
}
