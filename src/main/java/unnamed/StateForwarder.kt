package unnamed

/**
 * Forwards whatever collector emits into source and returns when collection ends.
 */
suspend fun stateForwarder(collector: ValueStream, source: ForwardingSink) {
    collector.collectInto(source)
}
