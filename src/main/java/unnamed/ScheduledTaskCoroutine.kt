/*
 * Suspending wrapper that runs the given task's execute once.
 */
package unnamed

public suspend fun runScheduledTask(task: TaskRunner) {
    task.execute()
}
