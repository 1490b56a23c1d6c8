/*
 * Collects the source's broker with the handler, wrapped as HandlerAdapter(handler, 2).
 */
package unnamed

class SessionStartContinuation(val source: Channel2, val handler: EventHandler) {
	suspend fun run() {
		val broker = source.broker
		val adapter = HandlerAdapter(handler, 2)
		Broker.collectWith(broker, adapter)
	}
}
