package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Opens the relay list (with Tor on, once it has bootstrapped) and keeps the client's stateFlow true while at least one relay is
 * connected, checking every 5 s until the scope ends.
 */
class ConnectionStateMonitor(
    @JvmField val client: NostrClient,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { monitor(scope) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun monitor(scope: CoroutineScope) {
        val manager = client.relayManager
        // With Tor on, the relays open once it has bootstrapped (before that they would be refused).
        AppInitializer2.awaitInit(TOR_WAIT_MS)
        manager.connect()
        while (scope.isActive) {
            client.stateFlow.value = manager.connectedCount() > 0
            delay(CHECK_INTERVAL_MS)
        }
    }

    companion object {
        const val CHECK_INTERVAL_MS = 5_000L

        /** As long as a bootstrap may take before the Tor manager acts on it. */
        const val TOR_WAIT_MS = 90_000L
    }
}
