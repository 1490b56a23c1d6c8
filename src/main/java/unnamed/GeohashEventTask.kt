/*
 * Runs one subscription event through the processor inside a coroutine, taking the geohash from
 * the subscription or else from the event, so that a failing event is logged instead of thrown.
 */
package unnamed

import com.torrara.noghteha.nostr.NostrEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** Hands one event of the subscription for subscribedGeohash to the channel event processor. */
class GeohashEventTask(
    @JvmField val event: NostrEvent,
    @JvmField val subscribedGeohash: String?,
    @JvmField val processor: GeohashEventProcessor,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation)

    private fun run() {
        // Without a subscribed geohash or a "g" tag, the event is dropped unprocessed.
        val geohash = subscribedGeohash ?: GeohashEventProcessor.tagValue(event, "g") ?: return
        try {
            processor.process(event, geohash)
        } catch (e: Exception) {
            // Only Exceptions are caught; other Throwables still propagate.
            Logger.logFailure("Failed to process geohash event: ", e.message, "msg")
        }
    }
}
