package unnamed

class FlowCollectContinuation(val collectBlock: CollectBlock, val target: SuspendAction2, val config: Config) {
	suspend fun run() {
		// A new emitter is created for each run from the config payload.
		val emitter = Emitter2(config.payload)
		collectBlock.collect(target, emitter)
	}
}
