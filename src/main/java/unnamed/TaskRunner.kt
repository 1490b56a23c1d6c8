package unnamed

/** A task run in a coroutine (runScheduledTask calls execute; its failures go to the caller). */
fun interface TaskRunner {
    suspend fun execute()
}
