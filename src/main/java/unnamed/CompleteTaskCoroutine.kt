package unnamed

/**
 * Records the change, then under the state's lock publishes the current value
 * and resumes a waiting continuation, if any.
 */
suspend fun completeTaskCoroutine(obj: AnimatableHolder) {
    val call = obj as AnimatableState

    val stateRef = StateRegistry.lazyObserver.value
    stateRef.record(call, ChangeType.ASSIGN, call.key)

    // The value write and the resume share the mutex, so a waiter sees the published value.
    val lock = call.mutex
    lock.lock(null)
    try {
        call.value = obj.currentValue()
        val waiting = call.pendingContinuation
        waiting?.resumeWith(obj.currentValue())
        // Cleared so a continuation is resumed at most once.
        call.pendingContinuation = null
    } finally {
        lock.unlock(null)
    }
}
