/*
 * Reads the stored state for key under holder.cache's lock. If the state is CLOSED, the collector
 * runs on a fixed empty flow; otherwise the collector is subscribed to the broker for key.
 */
package unnamed

class DropCollector(
    private val source: Callback,
    private val key: StoreKey,
) : Step {
    override suspend fun invoke(collector: Rack, count: Int) {
        val holder = source.holder
        val lock = holder.cache
        lock.lock()
        // A closed entry yields an empty flow; otherwise the entry is marked open before subscribing
        val emptyFlow = try {
            val repository = holder.store.repository
            if (repository.read(key) == StoreState.CLOSED) {
                DispatchingSuspendFunction(1, arrayOf<DeclName>())
            } else {
                // An existing StoredMarker value is left untouched; any other state that is not
                // CLOSED is overwritten with OPEN.
                if (repository.read(key) !is StoredMarker) {
                    repository.write(key, StoreState.OPEN)
                }
                null
            }
        } finally {
            // The lock is released in finally, so a failing read or write cannot leave it held;
            // broker.subscribe runs after the release.
            lock.unlock()
        }
        val flow = emptyFlow ?: run {
            val subscription = source.broker.subscribe(key)
            val dropCount = if (count == 0) 0 else 1
            if (dropCount < 0) {
                throw IllegalArgumentException("Drop count should be non-negative, but had $dropCount")
            }
            DropStep(DropStep(subscription, dropCount, 0), count, 1)
        }
        // A ThrowingAction collector gets its throwable thrown here, after any subscription is
        // made but before the flow runs.
        if (collector is ThrowingAction) {
            throw collector.throwable
        }
        flow.run(collector)
    }
}
