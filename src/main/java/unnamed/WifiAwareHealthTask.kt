package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Health upkeep while the Wi-Fi Aware transport is active: the periodic sweep of stale discovered
 * peers (peerCleanupLoop).
 */
class WifiAwareHealthTask(
    private val connector: WifiAwareConnector,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val sweep = connector.peerCleanupLoop()
        return suspend { sweep(scope) }.startCoroutineUninterceptedOrReturn(completion)
    }
}
