/*
 * Subscribes a producer block to the tracker's state source and keeps it subscribed until the
 * block closes.
 */
package unnamed

/**
 * Handles the registration logic for listeners.
 */
class ListenerRegistrar(private val tracker: StateTracker) {
    suspend fun register(block: StateProducer) {
        val newReceiver = StateReceiver(this.tracker, block)
        val stateHolder = this.tracker.stateSource
        synchronized(stateHolder.lock) {
            // The receiver gets the current value only when add reports it as new.
            val wasInactive = stateHolder.listeners.add(newReceiver)
            if (wasInactive) {
                // The first listener causes the state to be recomputed and published before
                // delivery. Later listeners receive the stored value without a recompute.
                if (stateHolder.listeners.size == 1) {
                    stateHolder.current = stateHolder.compute()
                    LoggerRegistry.instance()
                    stateHolder.publish()
                }
                newReceiver.deliver(stateHolder.current)
            }
        }
        val unsubscribeAction = SheetActionLambda(0xa, this.tracker, newReceiver)
        // Suspends in awaitClose, with an unsubscribe action tied to this tracker and receiver.
        CoroutineSupport.awaitClose(block, unsubscribeAction)
    }
}
