/*
 * Collects the dispatcher's items, wrapped lazily, into an adapter bound to the scope.
 */
package unnamed

class AwaitAndCollect(private val dispatcher: Callback, private val scope: CoroutineScope3) {
    suspend fun run() {
        AppUtils.wrapLazy(dispatcher.items).collect(TerminationAwareFakeChannelAdapter(8, scope))
    }
}
