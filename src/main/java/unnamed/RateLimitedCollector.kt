package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that wraps another collector and drops the first [limit] emissions, counting
 * them in [counter].
 *
 * This implements "drop first N" semantics: the first N values are silently discarded while the
 * counter is below the limit, then all subsequent values pass through to the delegate.
 */
class RateLimitedCollector(
        val counter: Ref.IntRef,
        val limit: Int,
        val delegate: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The count lives in a shared IntRef, so collectors given the same ref share one budget; a
        // limit of zero or less forwards every value.
        if (counter.element < limit) {
            counter.element++
            return
        }
        // Counter is full — forward everything.
        delegate.emit(value)
    }
}
