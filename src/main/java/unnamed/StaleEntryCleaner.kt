/*
 * Runs a cleanup sweep over BleGattClient's tracking maps once a minute for as long as
 * manager.running stays true. Timeout entries older than RSSI_TIMEOUT_COOLDOWN_MS have their job
 * cancelled and are dropped. If such an entry has an in-flight GATT and its address is not active
 * in deviceCache, that GATT is also disconnected and closed. Backoff entries older than
 * backoffMaxAgeMillis and error-133 blocklist entries past their expiry are removed. Finally,
 * pendingConnections entries whose address is missing from the cache snapshot are removed. All
 * removals go through iterators, so the maps change without breaking the loops.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun staleEntryCleaner(manager: BleGattClient) {
    // The flag is checked only before each minute-long sleep, so if it turns false during the
    // delay, one more full sweep still runs.
    while (manager.running.get()) {
        delay(60000L) // Run cleaner every minute


        val now = System.currentTimeMillis()
        val cache = manager.deviceCache

        var j = 0
        val ongoingEntryIterator = manager.connectionTimeoutJobs.iterator()
        while (ongoingEntryIterator.hasNext()) {
            val (address, entry) = ongoingEntryIterator.next()
            val ageMs = now - entry.startTime

            // The test is strictly greater, so an entry exactly at the cooldown age survives until
            // the next minute.
            if (ageMs > manager.RSSI_TIMEOUT_COOLDOWN_MS) {
                // Cancel the job in case it somehow still exists
                try {
                    entry.job.cancel(null)
                } catch (e: Exception) {
                    Logger.warn(
                        "Failed to cancel stale timeout job for ${abbreviate(8, address)}: ${e.message}"
                    )
                }

                // Also close the in-flight GATT if this is an orphaned entry
                val gatt = manager.inFlightGatts.remove(address)
                // The GATT has already been taken out of inFlightGatts here; if the device is
                // active in the cache, it is left connected but is no longer tracked.
                if (gatt != null) {
                    // Only close if this device is not active in the cache
                    if (!cache.isActive(address)) {
                        // disconnect comes before close; a SecurityException gets its own log
                        // message, and any other failure is logged too, so one bad device never
                        // stops the sweep.
                        try {
                            gatt.disconnect()
                            gatt.close()
                            Logger.info("Closed in-flight GATT for ${abbreviate(8, address)}")
                        } catch (e: SecurityException) {
                            Logger.warn(
                                "Missing permission to close in-flight GATT for ${abbreviate(8, address)}: ${e.message}"
                            )
                        } catch (e: Exception) {
                            Logger.warn(
                                "Failed to close in-flight GATT for ${abbreviate(8, address)}: ${e.message}"
                            )
                        }
                    }
                }

                // Remove the entry
                ongoingEntryIterator.remove()
                j++

                Logger.debug(
                    "Cleaned up stale timeout entry " +
                            "for ${abbreviate(8, address)} " +
                            "(age: ${ageMs}ms)"
                )
            }
        }

        if (j > 0) {
            Logger.info("Periodic cleanup removed $j stale timeout entries")
        }

        // Also clean up old backoff entries
        val currentTime = System.currentTimeMillis()
        // Age is measured from entry.ts; for example, with backoffMaxAgeMillis at 600000, an entry
        // stamped 600001 ms ago is removed.
        val backoffIterator = manager.backoffs.entries.iterator()
        var k = 0
        while (backoffIterator.hasNext()) {
            val (address, entry) = backoffIterator.next()
            val age = currentTime - entry.ts
            if (age > manager.backoffMaxAgeMillis) {
                backoffIterator.remove()
                k++
                Logger.debug(
                    "Cleaned up stale backoff entry " +
                            "for ${abbreviate(8, address)} " +
                            "(age: ${age / 1000}s)"
                )
            }
        }

        if (k > 0) {
            Logger.info("Cleaned up $k stale connection backoff entries")
        }

        // Clean up expired error 133 blocklist entries
        val now133 = System.currentTimeMillis()
        val iterator133 = manager.error133Blocklist.entries.iterator()
        var blocklist133Removed = 0
        while (iterator133.hasNext()) {
            val (address, expiryMs) = iterator133.next()
            // These values are absolute expiry times, not start times, so an entry goes as soon as
            // now reaches its expiry, with no age subtraction.
            if (now133 >= expiryMs) {
                iterator133.remove()
                blocklist133Removed++
                Logger.info(
                    "Cleaned up expired error 133 blocklist entry for ${
                        abbreviate(
                            8,
                            address
                        )
                    }"
                )
            }
        }
        if (blocklist133Removed > 0) {
            Logger.info("Cleaned up $blocklist133Removed expired error 133 blocklist entries")
        }

        // The keys are snapshotted once, after the other sweeps; a pending connection is kept only
        // while its address is among them.
        val cachedAddresses = cache.snapshot().keys

        // Clean up stale RSSI throttle entries (device is no longer in cache)
        var throttlesCleaned = 0
        val throttleIterator = manager.pendingConnections.iterator()
        while (throttleIterator.hasNext()) {
            val address = throttleIterator.next().key
            if (address !in cachedAddresses) {
                throttleIterator.remove()
                throttlesCleaned++
            }
        }
        if (throttlesCleaned > 0)
            Logger.info(
                "Cleaned up $throttlesCleaned stale RSSI throttle entries"
            )
    }
}
