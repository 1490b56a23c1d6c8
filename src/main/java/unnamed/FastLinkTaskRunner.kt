/*
 * Runs a suspend block on the given scope and logs ordinary exceptions instead of propagating
 * them.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

private class FastLinkTaskRunner(
    private val delegate: suspend CoroutineScope.() -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            scope.delegate()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error("FastLink task failed: ", e.javaClass.simpleName, "FastLinkTaskRunner", e)
        }
    }
}
