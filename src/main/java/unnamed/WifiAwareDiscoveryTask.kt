package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Discovery upkeep while the Wi-Fi Aware transport is active: data-path attempts that hang longer
 * than NDP_TIMEOUT_MS are given up (their peer can be discovered again), and a lost Aware session
 * is attached again while Wi-Fi Aware is available.
 */
class WifiAwareDiscoveryTask(
    private val connector: WifiAwareConnector,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { loop(scope) }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun loop(scope: CoroutineScope) {
        while (scope.isActive && connector.active.get()) {
            delay(INTERVAL_MS)
            val now = System.currentTimeMillis()
            for ((peerId, startedAt) in connector.ndpStartTimes.entries) {
                if (now - startedAt > NDP_TIMEOUT_MS && !connector.connectedPeers.containsKey(peerId)) {
                    Logger.logTriple("NDP to ", StringUtil.take(8, peerId), " timed out, giving up", "msg")
                    connector.unregisterCallback(peerId)
                    connector.removePeer(peerId)
                }
            }
            if (connector.available.get() && connector.awareSession == null) {
                connector.handler.post(ConnectorRunnable(connector, 0))
            }
        }
    }

    companion object {
        const val INTERVAL_MS = 30_000L
        const val NDP_TIMEOUT_MS = 60_000L
    }
}
