package unnamed

/** Suspends on the operation of the view held by [owner] and completes with Unit. */
private suspend fun awaitResult(owner: jT0) {
    owner.c.t.m()
}
