/*
 * Suspends until the given job completes, then runs the action in this scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.runChainedSuspend(
    flow: Job,
    action: suspend CoroutineScope.() -> Unit,
) {
    flow.join()
    action()
}
