package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Opens the relay list and keeps the client's stateFlow true while at least one relay is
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
        manager.connect()
        while (scope.isActive) {
            client.stateFlow.value = manager.connectedCount() > 0
            delay(CHECK_INTERVAL_MS)
        }
    }

    companion object {
        const val CHECK_INTERVAL_MS = 5_000L
    }
}
