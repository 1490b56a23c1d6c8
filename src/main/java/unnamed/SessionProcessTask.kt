package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The packet processor's consumer: takes queued packets in order until the queue is closed or the scope ends. */
class SessionProcessTask(@JvmField val sessions: SessionManager, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { consume() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun consume() {
        for (packet in sessions.queue) {
            sessions.process(packet)
        }
    }
}
