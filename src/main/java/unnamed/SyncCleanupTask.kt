package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Every minute, while the scope is active, drops the sync store's expired packets and gone peers. */
class SyncCleanupTask(@JvmField val client: SyncClient, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { loop(scope) }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun loop(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(SyncClient.CLEANUP_INTERVAL_MS)
            if (!scope.isActive) break
            try {
                client.cleanup()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                MeshLog.warn("GossipSync", "Sync cleanup failed: ${e.message}")
            }
        }
    }
}
