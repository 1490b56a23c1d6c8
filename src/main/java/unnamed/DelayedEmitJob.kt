package unnamed

internal class DelayedEmitJob(
	private val delegate: suspend (SuspendAction2, Emitter2) -> Unit,
	private val request: SuspendAction2,
	private val config: Config,
) {
	suspend fun run() {
		// config.value is read on each run, so the emitter gets the value current at call time.
		delegate(request, Emitter2(config.value))
	}
}
