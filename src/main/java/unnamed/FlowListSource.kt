/*
 * Exposes the broker's items. Collecting forwards to the broker with the collector wrapped in a
 * SafeFlowCollector together with sink, and collect never returns normally.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

public class FlowListSource(
    private val source: Broker,
    private val sink: CollectorAction
) : ItemListSource {
    override val items: List<Any> get() = source.items

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        source.collect(SafeFlowCollector(collector, sink))
    }
}
