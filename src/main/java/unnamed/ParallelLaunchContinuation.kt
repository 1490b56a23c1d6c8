/*
 * Combines the primary and secondary Child sources through Combiner, with a Handler2 that wraps a
 * fresh ErrorSink.
 */
package unnamed

class ParallelLaunchContinuation {
	suspend fun run() {
		val errorSink = ErrorSink(3, null)
		val sources = arrayOf<SuspendAction>(Child.primary, Child.secondary)
		ByteArrays.combineSources(EmptyDispatcher.instance, Combiner.instance, Handler2(errorSink, null, 5), sources)
	}
}
