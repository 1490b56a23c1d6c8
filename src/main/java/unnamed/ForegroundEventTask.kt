/*
 * Runs ForegroundManager's event loop in a coroutine, where invoke starts consume and hands back
 * either its result or the suspended marker.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/** Applies the foreground manager's events in order until the channel is closed. */
class ForegroundEventTask(
    @JvmField val manager: ForegroundManager,
    @JvmField val events: Channel<ForegroundManager.Event>,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { consume() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun consume() {
        // The loop suspends while the channel is empty and ends once ForegroundManager.stop closes
        // it.
        for (event in events) {
            try {
                manager.apply(event)
            } catch (e: Exception) {
                MeshLog.warn("ForegroundManager", "Failed to apply $event: ${e.message}")
            }
        }
    }
}
