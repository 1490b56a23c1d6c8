package unnamed

import kotlinx.coroutines.delay

class DelayedRemoval(private val service: MeshService, private val key: String) {
    suspend fun run() {
        // After 30 s, the pending flush is dropped only if a session now exists for key.
        kotlinx.coroutines.delay(30000)

        val encryption = service.noiseService
        if (encryption.hasSession(key)) {
            service.pendingFlushes.remove(key)
        }
    }
}
