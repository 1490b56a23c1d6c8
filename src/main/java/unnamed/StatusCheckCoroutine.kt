package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the location channel manager: its selected channel becomes the geohash side's selected
 * channel, and location channels are marked usable while it runs.
 */
class StatusCheckCoroutine(
    @JvmField val owner: GeohashViewModel,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { follow() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun follow() {
        val manager = owner.locationState ?: return
        owner.store.locationEnabled.value = true
        manager.status.collect { channel -> owner.store.selectedChannel.value = channel }
    }
}
