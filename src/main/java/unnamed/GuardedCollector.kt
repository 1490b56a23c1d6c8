/*
 * Builds a coroutine block that wraps onCollect so the state is flagged active while it runs, then
 * runs it through a guarded block with the state's lock and border.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun AnimatedFloatState.guardedCollector(priority: GuardPriority, onCollect: suspend ActionScope.() -> Unit): suspend CoroutineScope.() -> Unit = {
    val checkAlreadyInvoked = lock
    val checkBorderEnabled = border
    val flagged = loadingFlagScope(this@guardedCollector, onCollect)
    CommonUtils.runInScope(
        GuardedBlock(
            priority,
            checkAlreadyInvoked,
            flagged,
            checkBorderEnabled,
            null
        )
    )
}
