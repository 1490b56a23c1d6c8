/*
 * Fetches everything from worker, and then releases releaser even if fetching fails or is
 * cancelled.
 */
package unnamed

internal suspend fun cleanupTask(worker: Worker, releaser: Releaser) {
    try {
        worker.fetchAll()
    } finally {
        releaser.release()
    }
}
