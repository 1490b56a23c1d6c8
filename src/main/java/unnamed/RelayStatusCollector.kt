/*
 * Launches a press-start task with the packed position, then suspends until relay.awaitRelease
 * returns. It then launches a press-end task with that result, and both tasks share state and
 * channel.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

public final class RelayStatusCollector(

    private final val scope: CoroutineScope,

    private final val state: MutableState<Boolean>,

    private final val channel: Channel2<Boolean>,

) {
    public suspend fun run(

        relay: ParallelFetcher,

        position: PackedPosition

    ) {
        // The start task is launched before the wait so it runs while the press is still held.
        CoroutineBuilders.launch(scope, null, null, PressStartTask(state, position.packed, channel, null), 3)
        val result = relay.awaitRelease()
        CoroutineBuilders.launch(scope, null, null, PressEndTask(state, result, channel, null), 3)
    }
}
