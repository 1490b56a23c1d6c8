/*
 * Suspends on the source's flow through AppUtils.firstOrThrow, filtered by a TriggerPredicate.
 */
package unnamed

internal class DelayedTrigger(private val source: TriggerSource) {
    suspend fun trigger() = AppUtils.firstOrThrow(source.flow, TriggerPredicate(2, null))
}
