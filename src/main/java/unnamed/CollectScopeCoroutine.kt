/*
 * Collects the view model store's broker through a SessionCollector built from three new
 * SerializableCounter instances, the view model and the value 2.
 */
package unnamed

class CollectScopeCoroutine(
    private val viewModel: SessionViewModel
) {
    suspend fun load() {
        val template = SerializableCounter()
        val shouldUpdateSession = SerializableCounter()
        val shouldSaveBook = SerializableCounter()

        val s = viewModel.store.broker
        Broker.collect(s, SessionCollector(template, shouldUpdateSession, shouldSaveBook, viewModel, 2))
    }
}
