package unnamed

import kotlinx.coroutines.delay

/**
 * Waits 200 ms, then announces the identity through [meshService].
 */
suspend fun delayedFlushCoroutine(meshService: MeshService) {
    // Cancellation during the delay skips the announcement.
    delay(200.toLong())
    meshService.announceIdentity()
}
