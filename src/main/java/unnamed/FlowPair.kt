package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion

/**
 * A progress flow handed to a back block: [upstream]'s values, and [marker] told when collection
 * ends (kotlinx's onCompletion).
 */
class FlowPair(
    @JvmField val upstream: Flow<Any?>,
    @JvmField val marker: CollectionMarker,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.onCompletion { cause -> marker.onCompleted(cause) }.collect(collector)
    }
}
