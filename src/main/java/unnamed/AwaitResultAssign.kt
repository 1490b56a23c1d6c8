package unnamed

class AwaitResultAssign(
    private val holder: ResultHolder,
    private val source: ResultSource,
) : Step {
    /**
     * Suspends until source completes, then stores the result in holder.
     */
    override suspend fun invoke() {
        holder.value = source.await()
    }
}
