package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Refreshes the pending state every 30 s while it still holds a value. */
internal suspend fun CoroutineScope.pendingPoller(owner: GeohashViewModel) {
    val mp = owner.pending
    // Polling stops only once pendingId reads null after a refresh.
    while ((mp.pendingId as String?) != null) {
        delay(30_000L)
        mp.refresh()
    }
}
