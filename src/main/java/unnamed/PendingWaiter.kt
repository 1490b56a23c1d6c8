package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.sync.Mutex

/**
 * A coroutine waiting for a [Mutex] on behalf of [owner] (kotlinx MutexImpl's
 * CancellableContinuationWithOwner, private there): once it holds the lock it is resumed; if it is
 * cancelled after that resume, the lock is released for its owner again (SwitchingCallback kind 18).
 */
class PendingWaiter(@JvmField val continuation: CancellableContinuation<Unit>, @JvmField val owner: Any?) {

    @OptIn(ExperimentalCoroutinesApi::class)
    fun resume(mutex: Mutex) {
        @Suppress("UNCHECKED_CAST")
        continuation.resume(Unit, SwitchingCallback(18, mutex, this) as (Throwable) -> Unit)
    }
}
