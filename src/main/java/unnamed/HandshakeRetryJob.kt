/*
 * Runs one retry round of a handshake. It waits an exponential backoff, then stops if the scope is
 * cancelled or the peer is already tracked. Otherwise it fails the handshake on total timeout or
 * retry limit, or retransmits the payload and launches the next round. All rounds share one
 * HandshakeState, whose attempts counter and startTime carry across rounds.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HandshakeRetryJob(
    private val state: HandshakeState,
    private val manager: HandshakeTracker
) : suspend (CoroutineScope) -> Unit {
    // The launch form HandshakeTracker uses; the continuation is unused.
    constructor(state: HandshakeState, manager: HandshakeTracker, completion: Continuation<*>?) : this(state, manager)

    override suspend fun invoke(scope: CoroutineScope) = execute(scope)

    suspend fun execute(scope: CoroutineScope) {
        val id = state.id; val attempts = state.attempts
        try {
            val currentAttempt = attempts.get()
            // Doubles per attempt and caps at 5000 ms, so attempt 0 waits 2500 ms and attempt 1 or
            // later waits 5000 ms.
            val backoffDelay = (2500L * (1L shl currentAttempt)).coerceAtMost(5000L)

            state.status = "WAITING_RESPONSE"
            HandshakeTracker.logHandshake(id, "WAITING_RESPONSE", "Waiting ${backoffDelay}ms for response (retry #$currentAttempt)")

            delay(backoffDelay)

            if (!scope.isActive) return

            if (id in manager.trackedPeers) {
                log("[$id] Handshake acknowledged, skipping retry")
                return
            }

            val elapsedTotal = System.currentTimeMillis() - state.startTime
            // Measured from startTime, so this budget covers all rounds together, not one wait.
            if (elapsedTotal > 10000L) {
                HandshakeTracker.logHandshake(id, "TIMEOUT", "Total timeout exceeded (${System.currentTimeMillis() - state.startTime}ms > 10000ms)")
                manager.pending.remove(id)
                manager.onHandshakeFailed(id)
                return
            }

            val nextAttempt = attempts.incrementAndGet()
            // Once the counter already stands at 3, this increment returns 4 and fails the
            // handshake.
            if (nextAttempt > 3) {
                HandshakeTracker.logHandshake(id, "TIMEOUT", "Max retries exceeded ($nextAttempt > 3)")
                manager.pending.remove(id)
                manager.onHandshakeFailed(id)
                return
            }

            log("[$id] Retransmitting handshake (attempt #$nextAttempt of 3)")
            state.lastSentAt = System.currentTimeMillis()
            // A failed send is only logged, and the next round is still scheduled.
            try { manager.client(id, state.payload) } catch (e: Exception) { log("[$id] Retransmit callback failed: ${e.message}") }

            // The next round is launched only while the peer is still pending, and it replaces the
            // stored job.
            if (manager.pending.containsKey(id)) {
                state.retryJob?.cancel()
                state.retryJob = manager.scope.launch { HandshakeRetryJob(state, manager).execute(this) }
            }
        } catch (e: CancellationException) { throw e } catch (e: Exception) { log("[$id] Retry check error: ${e.message}") }
    }
}

private fun log(message: String) = Logger.d(message)
