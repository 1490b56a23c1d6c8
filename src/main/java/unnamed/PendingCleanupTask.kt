package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The launch form MeshService uses for its pending-operations cleanup: every 5 minutes while the
 * services run, HandshakeCleanupCoroutine drops stale pending messages and file transfers.
 */
class PendingCleanupTask(@JvmField val service: MeshService, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { HandshakeCleanupCoroutine(service).run() }.startCoroutineUninterceptedOrReturn(continuation)
}
