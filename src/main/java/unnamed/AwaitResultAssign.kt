/*
 * Suspends until source finishes, then stores its awaited result in holder.value.
 */
package unnamed

import kotlinx.coroutines.Deferred as ResultSource

class AwaitResultAssign(
    private val holder: ResultHolder<Any?>,
    private val source: ResultSource<Any?>,
) : Step {
    override suspend fun invoke() {
        holder.value = source.await()
    }
}
