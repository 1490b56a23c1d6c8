package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Animates receivedCount toward an Emitter2 of delayMillis using the default border spec.
 */
internal fun retryingRequest(receivedCount: Animator2, delayMillis: Long): suspend CoroutineScope.() -> Unit = {
    val conflicts = Emitter2(delayMillis)
    val publicKeys = DefaultSpecs.DEFAULT_BORDER
    receivedCount.animateTo(conflicts, publicKeys)
}
