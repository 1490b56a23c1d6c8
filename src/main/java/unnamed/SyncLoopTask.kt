/*
 * Runs a SyncClient's sync rounds as a coroutine body called like a function of scope and
 * continuation. invoke starts loop right in the given continuation. Each pass waits one interval
 * before its round, so the first round comes one interval after start.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** The gossip sync loop: a sync round every 30 seconds while the scope is active; a failed round is logged. */
class SyncLoopTask(@JvmField val client: SyncClient, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { loop(scope) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun loop(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(SyncClient.SYNC_INTERVAL_MS)
            if (!scope.isActive) break
            try {
                client.syncRound()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling ends the loop rather than being logged as a failed
                // round.
                throw e
            } catch (e: Exception) {
                MeshLog.warn("GossipSync", "Sync round failed: ${e.message}")
            }
        }
    }
}
