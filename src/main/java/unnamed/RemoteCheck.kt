package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Joins the relays of the selected location channel: a geohash channel gets its subscriptions and
 * becomes the watched one; the mesh stops the watching.
 */
class RemoteCheck(
    @JvmField val owner: GeohashViewModel,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { follow() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun follow() {
        owner.store.selectedChannel.collect { channel ->
            if (channel is LocationChannelOption) {
                owner.subscribeChannel(channel.channel.geohash)
            } else {
                owner.watch(null)
            }
        }
    }
}
