// paging's SingleRunner is internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.sync.withLock
import androidx.paging.SingleRunner as Runner
import androidx.paging.SingleRunnerAccess
import kotlinx.coroutines.Job as JobHandle
import unnamed.GattSync as MediaUtils

// Whether the held job is still running.
private fun JobHandle.isActive(): Boolean = isActive

// The cancellation a superseded runner job gets (paging's CancelIsolatedRunnerException).
private fun CancelAction(runner: Runner) = SingleRunnerAccess.cancelIsolated(runner)

private class SingleRunnerGuard(
    private val singleRunner: Runner,
    private val reentrant: Boolean
) {
    private val mutex = MediaUtils.newDisabledFlag()
    private var ticket: Int = 0
    private var activeHandle: JobHandle? = null

    suspend fun acquire(handle: JobHandle) {
        mutex.withLock {
            // Clears the slot only if this handle still holds it, so a newer holder stays.
            if (handle === activeHandle) activeHandle = null
        }
    }

    suspend fun tryAcquire(otherTicket: Int, handle: JobHandle): Boolean {
        mutex.withLock {
            if (activeHandle?.isActive() ?: false) {
                // A live holder rejects lower tickets; an equal ticket passes only when reentrant.
                if (ticket >= otherTicket) {
                    if (ticket != otherTicket || !reentrant) return false
                }
            }

            // Cancel the previous handle and wait for it before taking over
            activeHandle?.also { old ->
                old.cancel(CancelAction(singleRunner))
                // Waiting here keeps the old and new runner from overlapping.
                old.join()
            }

            activeHandle = handle
            ticket = otherTicket
            return true
        }
    }
}
