package unnamed

import kotlinx.coroutines.flow.FlowCollector
import unnamed.ProducerSink as EmitterScope

class ForwardEmitCoroutine(
	private val collector: FlowDelegate2
) {
	suspend fun load(value: EmitterScope) {
		// The emitter scope is wrapped before being handed to collector.run.
		val l = EventDispatchAdapter(4, value)
		collector.run(l)
	}
}

/** The state flow's collect, under the name this file calls it by. */
private suspend fun FlowDelegate2.run(collector: FlowCollector<Any?>) {
	collect(collector)
}
