package unnamed

suspend fun actionCoroutine(
    mode: SharingMode,
    collector: ValueStream,
    receiver: WritableShared,
    request: Any?,
) {
    // The receiver must be a SharedBuffer; any other WritableShared fails here with a
    // ClassCastException.
    val shared = receiver as SharedBuffer
    when {
        mode === SharingModes.immediate -> {
            collector.collectInto(shared as ValueSink)
        }
        mode === SharingModes.deferred -> {
            // Waits on the observer state before collecting.
            StreamOps.awaitFirst(shared.observers(), FirstCondition(2, null))
            collector.collectInto(shared as ValueSink)
        }
        else -> {
            // Repeated commands are dropped, so the handler is only rerun when the command
            // changes.
            val commands = StreamOps.distinct(mode.commandsFor(shared.observers()))
            StreamOps.collectLatestWith(
                commands,
                CommandHandler(collector, receiver, request, null),
            )
        }
    }
}
