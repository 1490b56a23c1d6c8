/*
 * Launch block that only suspends until the owner's startupJob has completed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class QueueDrainJob(
    private val owner: ChatSessionController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.startupJob.join()
    }
}
