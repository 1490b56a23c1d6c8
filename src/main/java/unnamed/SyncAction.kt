package unnamed

import kotlin.coroutines.Continuation

/**
 * periodicSyncJob's collector: each new list of connected peers runs one locked peer state update
 * of the coordinator (cacheFlushSuspend).
 */
class SyncAction(private val syncer: ChatSessionCoordinator) : suspend (Any?) -> Unit {
    /** The collector as periodicSyncJob makes it (the completion is the collect's own). */
    constructor(syncer: ChatSessionCoordinator, completion: Continuation<*>?) : this(syncer)

    override suspend fun invoke(peers: Any?) {
        cacheFlushSuspend(syncer)
    }
}
