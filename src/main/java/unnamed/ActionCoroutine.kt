/*
 * Moves values from an upstream flow into a shared mutable flow according to a sharing mode. Two
 * specific mode instances collect directly, one of them only after a wait on the shared flow's
 * observer state. Any other mode turns that observer state into commands, passes them through
 * StreamOps.distinct, and hands them to a CommandHandler that holds the upstream, the shared flow
 * and the request.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted

// kotlinx's launchSharing: the names below are the library types it runs on.
private typealias SharingMode = SharingStarted
private typealias ValueStream = Flow<Any?>
private typealias WritableShared = MutableSharedFlow<Any?>
private typealias SharedBuffer = MutableSharedFlow<Any?>
private typealias ValueSink = FlowCollector<Any?>

suspend fun actionCoroutine(
    mode: SharingMode,
    collector: ValueStream,
    receiver: WritableShared,
    request: Any?,
) {
    val shared = receiver as SharedBuffer
    when {
        // Modes are compared by identity, so an equal but distinct mode object falls through to
        // the command branch.
        mode === SharingModes.immediate -> {
            collector.collectInto(shared as ValueSink)
        }
        mode === SharingModes.deferred -> {
            // Waits on the observer state before collecting.
            StreamOps.awaitFirst(shared.observers(), FirstCondition(2, null))
            collector.collectInto(shared as ValueSink)
        }
        else -> {
            val commands = StreamOps.distinct(mode.commandsFor(shared.observers()))
            StreamOps.collectLatestWith(
                commands,
                CommandHandler(collector, receiver, request, null),
            )
        }
    }
}

// The flow's collect into the given collector.
private suspend fun ValueStream.collectInto(sink: ValueSink) = collect(sink)
