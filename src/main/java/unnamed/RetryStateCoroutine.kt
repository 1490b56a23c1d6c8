package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The downstream collector and the upstream flow, of any value.
private typealias ValueCollector = FlowCollector<Any?>
private typealias ValueFlow = Flow<Any?>

public suspend fun ValueCollector.retryState(source: ValueFlow, mapper: ValueMapper) {
    // Shared with the upstream collector, starting from null.
    val previous = ObjectHolder()
    previous.value = null
    // An initial null is emitted before any upstream value is forwarded
    emit(null)
    source.collect(UpstreamCollector(previous, mapper, this, 5))
}
