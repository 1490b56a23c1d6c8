package unnamed

private class QueueDrainJob(
    private val owner: ChatSessionController,
) : Jobs.JobRunner {
    override suspend fun run() {
        // Does nothing but suspend until the owner's startup job completes.
        owner.startupJob.join()
    }
}
