package unnamed

class ForwardEmitCoroutine(
	private val collector: FlowDelegate2
) {
	suspend fun load(value: EmitterScope) {
		// The emitter scope is wrapped before being handed to collector.run.
		val l = EventDispatchAdapter(4, value)
		collector.run(l)
	}
}
