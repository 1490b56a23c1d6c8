/*
 * Reconciles the observer table's per-index counts with its active flags while holding the table's
 * lock, then dispatches the resulting add/remove operations after the lock is released, so the
 * session's handler never runs while the lock is held.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock

/**
 * Unless [session] reports it is done, computes which observers have to be added or removed
 * and dispatches those changes immediately.
 */
suspend fun listenerSyncCoroutine(worker: Worker, session: ContactMessagePair) {
    if (session.checkDone()) return

    val state = worker.observerTable
    val count = state.counts as LongArray
    val lock = state.lock as ReentrantLock

    var actions: Array<ObserverOp>? = null
    lock.lock()
    try {
        if (state.changed) {
            state.changed = false
            val result = arrayOfNulls<ObserverOp>(count.size)
            var changed = false

            for (i in count.indices) {
                // Example: count 2 with flag false yields ADD and sets the flag; count 0 with flag
                // true yields REMOVE and clears it.
                val shouldExist = count[i] > 0L
                val flags = state.active as BooleanArray
                val action = if (shouldExist != flags[i]) {
                    flags[i] = shouldExist
                    changed = true
                    if (shouldExist) ObserverOp.ADD else ObserverOp.REMOVE
                } else {
                    ObserverOp.NO_OP
                }
                result[i] = action
            }

            // The loop fills every slot, so requireNoNulls cannot fail; an all-NO_OP pass gives
            // null and nothing is dispatched.
            actions = if (changed) result.requireNoNulls() else null
        }
    } finally {
        lock.unlock()
    }

    if (actions != null) {
        session.dispatch(
            DispatchMode.IMMEDIATE,
            ApplyObserverOps(actions, worker, session, null)
        )
    }
}
