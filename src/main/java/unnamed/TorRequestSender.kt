/*
 * Opens a channel from factory in the caller's scope and emits everything it delivers into client,
 * suspending until emitAll returns.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

public class TorRequestSender(
    private final val client: FlowCollector<Any>,
    private final val factory: ChannelSource
) {
    public suspend operator fun invoke(owner: CoroutineScope) {
        val tq = factory.openChannel(owner)
        ChannelFlows.emitAll(client, tq, true)
    }
}
