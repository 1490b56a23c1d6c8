/*
 * Waits, then either re-posts a RetryRunnable for the peer to the manager's handler or removes the
 * peer. It re-posts only when the manager is started and the peer is not connected. It removes the
 * peer only when the manager has stopped.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedPostTask(
    private val attempt: Int,
    private val manager: WifiAwareConnector,
    private val request: AwarePeer
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Java launch sites pass the (unused) completion of the compiled lambda shape
    constructor(attempt: Int, manager: WifiAwareConnector, request: AwarePeer, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(attempt, manager, request)

    /**
     * Starts run() on the given completion and returns COROUTINE_SUSPENDED while it is suspended.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    suspend fun run() {
        // Attempt 0 gives 2000 ms; attempt 1 or higher gives 5000 ms.
        val delayMillis = if (attempt + 1 == 1) 2000L else 5000L
        delay(delayMillis)

        val isStarted = manager.started.get()
        val peerName = request.peerId

        if (isStarted && !manager.connectedPeers.containsKey(peerName)) {
            manager.handler.post(RetryRunnable(attempt, request, manager))
        } else if (!manager.started.get()) {
            manager.removePeer(peerName)
        }
    }
}
