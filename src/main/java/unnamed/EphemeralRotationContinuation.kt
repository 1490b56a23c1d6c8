/*
 * While services are started, wakes every minute and rotates the ephemeral ID when the manager
 * says rotation is due; failures are logged without ending the loop.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

suspend fun MeshService.runEphemeralRotation() {
    while (servicesStarted.get()) {
        try {
            delay(60_000)
            if (ephemeralIdManager.needsRotation()) {
                ephemeralIdManager.rotate()
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation stops the loop.
            throw e
        } catch (e: Exception) {
            Logger2.log("Ephemeral rotation check failed: ", e.message, "msg")
        }
    }
}
