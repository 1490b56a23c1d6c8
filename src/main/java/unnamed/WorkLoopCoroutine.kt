package unnamed

/**
 * Runs the dispatcher's work routine.
 */
suspend fun workLoopCoroutine(dispatcher: SyncDispatcher) {
    // Returns only when the dispatcher's work routine returns.
    SyncDispatcher.work(
        dispatcher
    )
}
