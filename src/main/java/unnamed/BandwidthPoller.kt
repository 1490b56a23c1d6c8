/*
 * Awaits frames on the context's monotonic frame clock, passing a RateSample of source and rate
 * each time, until scope is cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

internal suspend fun bandwidthPoller(scope: CoroutineScope, source: SourceHolder) {
    val rate = Coroutines.rateOf(scope.coroutineContext)
    while (scope.isActive) {
        requireMonotonicFrameClock(coroutineContext).awaitFrame(RateSample(source, rate))
    }
}
