/*
 * Picks one of four behaviours by kind. Kind 1 emits each array element to the collector. Kind 0
 * runs a Body in a new context and suspends if that call returns COROUTINE_SUSPENDED. Kind 2
 * invokes a stored suspend block with a FlowHolder. Any other kind combines an array of
 * SuspendAction sources. The lambda constructor always selects kind 2.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DispatchingSuspendFunction : SuspendAction {
	val kind: Int
	val payload: Serializable
	constructor(kind: Int, payload: Serializable) { this.kind = kind; this.payload = payload }
	constructor(block: Function2<Any?, Any?, Any?>) { this.kind = 2; this.payload = block as Serializable }

	override suspend fun run(collector: ValueCollector<Any?>) {
		when (kind) {
			1 -> (payload as Array<Any?>).forEach { collector.emitValue(it) }
			0 -> suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
				val context = Context2(continuation.context, continuation, 0)
				val result = Coroutines.runInScope(context, true, context, Body(payload as Payload, collector, null))
				if (result !== COROUTINE_SUSPENDED) Unit else result
			}
			2 -> {
				val holder = FlowHolder(collector, coroutineContext)
				try {
					(payload as suspend (FlowHolder) -> Unit).invoke(holder)
				} finally {
					// Runs in finally so the holder is released even when the block throws or is
					// cancelled.
					holder.releaseIntercepted()
				}
			}
			else -> {
				val sources = payload as Array<SuspendAction>
				ByteArrays.combineSources(collector, Block(18, sources), Fallback(3, null, 2), sources)
			}
		}
	}
}
