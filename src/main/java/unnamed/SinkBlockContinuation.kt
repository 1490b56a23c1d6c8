/*
 * Builds a ChannelSink from the dispatcher and the scope's config, then runs the block with that
 * sink.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher as Dispatcher

class SinkBlockContinuation(val block: suspend (ChannelSink<Any?>) -> Unit, val dispatcher: Dispatcher) {
	suspend fun run(scope: Handleable) {
		val sink = ChannelSink<Any?>(dispatcher, scope.getConfig())
		block(sink)
	}
}
