/*
 * Waits 500 ms, then calls onDelayElapsed; cancelling during the wait skips the call.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun DelayOwner.runDelayedCall() {
    delay(500)
    onDelayElapsed()
}
