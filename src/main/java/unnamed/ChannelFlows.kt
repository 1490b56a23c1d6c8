@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

/** The first commit's copy of kotlinx.coroutines' channel-backed flow (ChannelFlow.collect's body) names it so. */
typealias ChannelSource = ChannelFlow<Any>

/** kotlinx.coroutines: the channel a ChannelFlow produces in scope (produceImpl). */
fun <T> ChannelFlow<T>.openChannel(scope: CoroutineScope): ReceiveChannel<T> = produceImpl(scope)

/** kotlinx.coroutines flow helpers under the name the first commit's copies use. */
object ChannelFlows {
    /** Emits every element of channel into collector; with consume the channel is cancelled when done (FlowCollector.emitAll). */
    suspend fun <T> emitAll(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
        if (consume) {
            collector.emitAll(channel)
        } else {
            for (element in channel) collector.emit(element)
        }
    }
}
