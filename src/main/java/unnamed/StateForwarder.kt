/*
 * Collects every value of the flow named collector into the sink named source, suspending until
 * the flow completes.
 */
package unnamed

import kotlinx.coroutines.flow.Flow as ValueStream
import kotlinx.coroutines.flow.FlowCollector as ForwardingSink

suspend fun stateForwarder(collector: ValueStream<Any?>, source: ForwardingSink<Any?>) {
    collector.collectInto(source)
}

// The flow's collect into the given collector.
private suspend fun <T> ValueStream<T>.collectInto(sink: ForwardingSink<T>) = collect(sink)
