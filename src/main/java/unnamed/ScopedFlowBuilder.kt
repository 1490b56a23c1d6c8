/*
 * Each collect picks a strategy by kind and casts first and second to the sources and operations
 * that strategy expects, so callers must pair kind with matching arguments. Kind 0 runs an action
 * through a SafeCollector and then collects an upstream flow. Kinds 1, 2, 3 and 5 and the fallback
 * wrap the collector in a stateful or downstream collector. Kind 4 combines an array of flows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import java.io.Serializable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * A flow whose way of collecting is chosen by [kind]; [first] and [second] hold the sources and
 * operations that this kind works on.
 */
class ScopedFlowBuilder private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Flow<Any?> {

    /**
     * Kind is taken as given, and any value outside 0 to 5 reaches the else branch.
     */
    constructor(first: Any?, second: Serializable, kind: Int) : this(kind, first, second)

    /** Runs [action] on the collector before [upstream] is collected into it. */
    constructor(action: suspend FlowCollector<Any?>.() -> Unit, upstream: Flow<Any?>) : this(0, action, upstream)

    /**
     * Kind 6 puts the filter in first and upstream in second, which is the layout the else branch
     * reads.
     */
    constructor(upstream: Flow<Any?>, filter: ValueFilter) : this(6, filter, upstream)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val safeCollector = SafeCollector(collector, currentCoroutineContext())
                try {
                    (first as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // The collector is released even when the action throws, and before upstream
                    // is collected.
                    safeCollector.releaseIntercepted()
                }
                (second as Flow<Any?>).collect(collector)
            }
            1 -> {
                val state = CollectState()
                (first as SourceFlow).collect(StatefulCollector(state, collector, second as CollectStep, 6))
            }
            2 -> {
                val downstream = DownstreamCollector(0, second as ValuePredicate, collector)
                try {
                    (first as HotFlow).collect(downstream)
                } catch (e: AbortFlowException) {
                    // Only the abort raised by this collector ends the collection quietly.
                    if (e.owner !== downstream) throw e
                    // A matching abort ends collection normally, but a cancelled coroutine still
                    // throws here.
                    currentCoroutineContext().ensureActive()
                }
            }
            3 -> (first as ScopedFlowBuilder).collect(DownstreamCollector(collector, second as ValueMapper, 3))
            4 -> {
                // Each emission passes the latest values of all flows in first to this transform.
                val transform = second as suspend (Array<Any?>) -> Any?
                collector.combineInternal(first as Array<Flow<Any?>>, { null }) { values ->
                    emit(transform(values))
                }
            }
            5 -> (first as BroadcastFlow).collect(DownstreamCollector(collector, second as Array<String>, 4))
            else -> (second as Flow<Any?>).collect(DownstreamCollector(collector, first as ValueFilter, 7))
        }
    }
}
