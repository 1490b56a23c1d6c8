package unnamed

import kotlinx.coroutines.CoroutineScope

// Runs the peer state update while holding the owner's lock.
suspend fun cacheFlushSuspend(owner: ChatSessionCoordinator) {
    owner.scope.lock()
    try {
        // The snapshot is read after locking, so it is taken under the same lock as the update.
        ChatSessionCoordinator.updatePeerStates(owner, owner.state.snapshot())
    } finally {
        // Unlocks even when the update throws.
        owner.scope.unlock()
    }
}

/** The block ChatSessionCoordinator.start launches: one locked peer state update. */
fun cacheFlushBlock(owner: ChatSessionCoordinator): suspend CoroutineScope.() -> Unit = { cacheFlushSuspend(owner) }
