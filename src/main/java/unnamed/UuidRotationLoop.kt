/*
 * While the client's scanning flag is set, waits for the next rotation time, stops the scan,
 * switches ServiceUuidRotation.rotationMode, pauses 500 ms and restarts scanning if the flag is
 * still set.
 */
package unnamed

import kotlinx.coroutines.delay

class UuidRotationLoop(
    val advertiser: BleClientManager,
) {
    suspend fun run() {
            while (advertiser.scanning.get()) {
                // Wait until the next 15-minute boundary, shifted by the rotator's offset
                var delayMs = 900000L - System.currentTimeMillis() % 900000L + ServiceUuidRotation.offset
                // Wraps a delay that runs past one interval: with 100000 ms into the interval and
                // an offset of 200000, 800000 + 200000 = 1000000 becomes 100000.
                if (delayMs > 900000L) {
                    delayMs -= 900000L
                }
                Logger.d("OPSEC: Client - next UUID rotation in ${delayMs / 1000}s")
                delay(delayMs)
                
                if (!advertiser.scanning.get()) return
                
                advertiser.stopScan()
                ServiceUuidRotation.rotationMode = 4
                delay(500)
                if (advertiser.scanning.get()) {
                    advertiser.startScan()
                    Logger.d("OPSEC: Scanning restarted with new UUIDs: ${ServiceUuidRotation.currentUuids().joinToString()}")
                }
            }
    }
}
