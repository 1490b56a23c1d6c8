package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Runs [source] in a child coroutine that feeds a rendezvous channel and emits every received
 * value to [collector]; the child job is cancelled once the channel is exhausted.
 */
private suspend fun CoroutineScope.collectBuffered(
    collector: FlowCollector<Any?>,
    source: suspend (CoroutineScope, Channel<Any?>) -> Unit
) {
    // Capacity 0 makes a rendezvous channel: each send in source suspends until the loop below
    // takes the value.
    val channel = Channel<Any?>(0)

    val job =
            launch {
                try {
                    with(source) { this(this@collectBuffered, channel) }
                } finally {
                    // Closing in finally ends the loop below even if source throws or is
                    // cancelled.
                    channel.close()
                }
            }

    val iterator = channel.iterator()
    while (iterator.hasNext()) {
        collector.emit(iterator.next())
    }
    job.cancel(null)
}
