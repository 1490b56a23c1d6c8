package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends the caller unless closed; once resumed, it resumes the caller that was waiting before it. */
class SuspendableGate : Gate {
	var closed: Boolean = false
	var pending: kotlinx.coroutines.CancellableContinuation<Unit>? = null

	suspend fun await() {
		// Once closed, await returns at once without suspending.
		if (closed) return
		val previous = pending
		// The new caller replaces pending; the earlier waiter is resumed only after this caller
		// has been resumed.
		suspendCancellableCoroutine<Unit> { pending = it }
		previous?.resume(Unit)
	}
}
