package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class UuidRotationJob(private val server: GattServerManager) {
    suspend fun run(coroutineScope: CoroutineScope) {
        while (coroutineScope.isActive && server.serverRunning.get()) {
            // Calculate time until next 15-minute boundary
            val msUntilNextPeriod = 15 * 60 * 1000L - (System.currentTimeMillis() % (15 * 60 * 1000L))
            // Shift by the period offset, wrapping back into a single period
            val jitterMs = (msUntilNextPeriod + ServiceUuidRotation.periodOffsetMs).let {
                // For example, 10 minutes to the boundary plus a 7-minute offset wraps to 2
                // minutes.
                if (it > 15 * 60 * 1000L) it - 15 * 60 * 1000L else it
            }
            // Add a random jitter below uuidRotationMs
            val randomJitterMs = Math.abs(server.random.nextLong()) % server.uuidRotationMs
            val totalDelay = jitterMs + randomJitterMs
            Logger.log(
                "OPSEC: Next UUID rotation in " + jitterMs / 1000 + "s (+ " + randomJitterMs / 1000 +
                    "s jitter = " + totalDelay / 1000 + "s total)"
            )
            kotlinx.coroutines.delay(totalDelay)

            if (!server.serverRunning.get()) break  // owner stopped server while we were sleeping

            // Stop old advertising and close old server for clean rotation
            val o1 = server.serverJob
            // Advertising and the old server stop before setupGattServer runs, so the old and new
            // UUIDs are never served together.
            o1?.cancel()
            server.stopAdvertising()

            // Add random jitter (100-499ms) before closing the server
            val disconnectJitterMs = 100L + (Math.abs(server.random.nextLong()) % 400L)
            kotlinx.coroutines.delay(disconnectJitterMs)

            try {
                val j = server.gattServer
                j?.close()
            } catch (e: Exception) {
                Logger.log("Error closing GATT server during rotation: " + e.message)
            }
            // The pauses let the old server release before the rebuild and the readvertise.
            kotlinx.coroutines.delay(200)

            // Restart server with new UUID
            server.setupGattServer()
            kotlinx.coroutines.delay(300)
            server.refreshAdvertising()
            Logger.log(
                "OPSEC: UUID rotation complete - now advertising: " +
                    (if (!ServiceUuidRotation.rotationEnabled) ServiceUuidRotation.staticUuid()
                    else ServiceUuidRotation.uuidForPeriod(System.currentTimeMillis() / 900000L))
            )
        }
    }
}
