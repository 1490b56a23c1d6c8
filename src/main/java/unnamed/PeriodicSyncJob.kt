package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a SyncAction on the connected nicknames after they pass through AppUtils.distinct.
 */
internal fun periodicSyncJob(syncer: ChatSessionCoordinator): suspend CoroutineScope.() -> Unit = {
    val nicknames = syncer.connection.connectedNicknames
    val nicknamesFlow = AppUtils.distinct(BlockFlow(0, SelectorFlowBlock(Selector(6), nicknames, null)))
    AppUtils.collectWith(nicknamesFlow, SyncAction(syncer, null))
}
