package unnamed

import android.os.Handler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * A delayed resume on an Android [handler], as kotlinx-coroutines-android's HandlerContext does it
 * (its handler and runnable are private there): posts a [PendingRunnable] and takes it off the
 * handler again when the waiting coroutine is cancelled (SwitchingCallback kind 9).
 */
class HandlerHolder(@JvmField val handler: Handler, private val dispatcher: CoroutineDispatcher) {

    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = PendingRunnable(continuation, dispatcher)
        if (handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))) {
            @Suppress("UNCHECKED_CAST")
            continuation.invokeOnCancellation(SwitchingCallback(9, this, block) as (Throwable?) -> Unit)
        } else {
            // The handler's looper is gone: the waiting coroutine is cancelled rather than left
            // waiting forever.
            continuation.cancel(CancellationException("The task was rejected, the handler underlying the dispatcher '$dispatcher' was closed"))
        }
    }
}

/** Resumes the waiting coroutine on the handler's thread without dispatching again. */
class PendingRunnable(
    private val continuation: CancellableContinuation<Unit>,
    private val dispatcher: CoroutineDispatcher,
) : Runnable {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() {
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
