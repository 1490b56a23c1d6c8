/*
 * Suspends for delayMillis, then passes owner and callVal to ConnectionManager2.onDelayElapsed;
 * cancelling during the delay skips the call.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayedCallCoroutine(
    val delayMillis: Long,
    val owner: ConnectionManager2,
    val callVal: String
) {
    suspend fun run() {
        delay(delayMillis)
        ConnectionManager2.onDelayElapsed(owner, callVal)
    }
}
