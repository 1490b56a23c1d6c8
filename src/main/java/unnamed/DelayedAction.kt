package unnamed

class DelayedAction(
    private val controller: ChatSessionController,
) : Step {
    override suspend fun invoke(): Any? {
        return MathUtils.min(1500L, QueueDrainJob(controller))
    }
}
