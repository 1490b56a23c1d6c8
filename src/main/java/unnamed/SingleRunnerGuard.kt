package unnamed

import kotlinx.coroutines.sync.withLock

private class SingleRunnerGuard(
    private val singleRunner: Runner,
    private val reentrant: Boolean
) {
    private val mutex = MediaUtils.newDisabledFlag()
    private var ticket: Int = 0
    private var activeHandle: Jobs.JobHandle? = null

    suspend fun acquire(handle: Jobs.JobHandle) {
        mutex.withLock {
            // Clears the slot only if this handle still holds it, so a newer holder stays.
            if (handle === activeHandle) activeHandle = null
        }
    }

    suspend fun tryAcquire(otherTicket: Int, handle: Jobs.JobHandle): Boolean {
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
