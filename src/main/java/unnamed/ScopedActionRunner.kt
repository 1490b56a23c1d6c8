/*
 * Runs a SendMediaCoroutine built from the caller's scope, action, receiver and params on the
 * given context, suspending until withContext returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class ScopedActionRunner(
    private val dispatcher: CoroutineContext,
    private val action: Function3<Any?, Any?, Any?, Any?>,
    private val receiver: Function1<Any?, Any?>,
    private val params: SuspendAction2
) {
    suspend fun run(scope: CoroutineScope) {
        withContext(dispatcher, SendMediaCoroutine(scope, action, receiver, params, null))
    }
}
