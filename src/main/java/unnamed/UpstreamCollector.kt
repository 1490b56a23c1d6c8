package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The collector retryState hands the upstream flow: each upstream value goes through [mapper], the
 * result is kept in [previous] (shared with retryState) and passed on to [downstream].
 * [kind] is the lambda number the caller passes (5 here).
 */
class UpstreamCollector(
    @JvmField val previous: ObjectHolder,
    @JvmField val mapper: ValueMapper,
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The mapper is a suspend lambda of one argument: it takes the value and this continuation.
        val step = mapper as Function2<Any?, Any?, Any?>
        val mapped = suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> step.invoke(value, continuation) }
        previous.value = mapped
        downstream.emit(mapped)
    }
}
