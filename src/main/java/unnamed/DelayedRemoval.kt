/*
 * Waits 30000 ms, then removes the key from the service's pending flushes, but only if the noise
 * service has a session for it; otherwise the entry stays. The secondary constructor discards its
 * continuation, and invoke lets the class run as a coroutine body.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRemoval(private val service: MeshService, private val key: String) : suspend (CoroutineScope) -> Unit {
    // The launch form used from Java (MultiActionLambda kind 1): the completion is not kept.
    constructor(service: MeshService, key: String, completion: Continuation<*>?) : this(service, key)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        kotlinx.coroutines.delay(30000)

        val encryption = service.noiseService
        if (encryption.hasSession(key)) {
            service.pendingFlushes.remove(key)
        }
    }
}
