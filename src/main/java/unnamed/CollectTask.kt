/*
 * Collects the flow AppUtils.wrapLazy builds from repository into an Emission collector bound to
 * callback and scope.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class CollectTask(
    private val repository: Channel,
    private val callback: Callback
) {
    suspend fun collect(scope: Handleable) {
        val flow: Flow<*> = AppUtils.wrapLazy(repository)
        val collector = Emission(callback, scope)
        flow.collect(collector)
    }
}
