package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a SyncAction on the connected nicknames after they pass through AppUtils.distinct.
 */
internal fun periodicSyncJob(syncer: ChatSessionCoordinator): suspend CoroutineScope.() -> Unit = {
    val nicknames = syncer.state.peerListFlow
    val nicknamesFlow = AppUtils.distinct(nicknames)
    AppUtils.collectWith(nicknamesFlow, SyncAction(syncer, null))
}

/** ChatInitializer's launch block: runs [periodicSyncJob] for syncer in the launching scope. */
class PeriodicSyncJob(
    @JvmField val syncer: ChatSessionCoordinator,
    completion: kotlin.coroutines.Continuation<*>?,
) : Function2<CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    // A suspend lambda is a Function2 over (receiver, continuation) on the JVM.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
        (periodicSyncJob(syncer) as Function2<CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>).invoke(scope, continuation)
}
