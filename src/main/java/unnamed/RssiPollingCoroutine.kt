/*
 * Reads the remote RSSI of every client connection that has a GATT handle, round after round while
 * scanRunning is true, with a five-second pause between rounds. Each read goes through
 * operationRunner with a deadline, and a device is skipped while its per-MAC queue still has
 * pending operations. Connections that throw DeadObjectException or RemoteException are removed
 * from deviceCache. Other failures are only logged, and cancellation is always rethrown so the
 * coroutine can stop.
 */
package unnamed

import android.os.DeadObjectException
import android.os.RemoteException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

suspend fun BleGattClient.rssiPolling() {
    // The flag is checked only between rounds, so clearing it ends the loop after the current
    // round and its delay.
    while (scanRunning.get()) {
        try {
            // A fresh filtered snapshot is taken each round, so connections removed below drop out
            // on the next pass.
            val activeConnections = deviceCache.connections().values
                .filter { connection ->
                    connection.isClient && connection.gatt != null
                }
            for (connection in activeConnections) {
                val gatt = connection.gatt ?: continue
                val mac = connection.device.address

                // Leave devices alone while their queue still has operations pending
                val queue = operationRunner.deviceQueues[mac]
                // A MAC with no queue yet counts as zero pending and is read.
                val pendingCount = if (queue != null) queue.pendingCount.get() else 0
                if (pendingCount > 0) {
                    logd("Skipping RSSI read for ${mac.abbreviate(8)} - device has pending operations")
                    continue
                }

                try {
                    logd("Requesting RSSI from ${mac.abbreviate(8)} via operation queue")

                    val bridge = RequestFrame.log()
                    val queuedOp = ReadRemoteRssiOp(mac, gatt, bridge)

                    // The deadline reuses reconnectDelayMillis; all three result kinds are only
                    // logged and the RSSI value is not kept here.
                    val result = operationRunner.dispatchWithDeadline(
                        op = queuedOp,
                        timeoutMs = reconnectDelayMillis,
                        block = ReadRssiCoroutine(gatt, null)
                    )

                    when (result) {
                        is SuccessResult -> {
                            logd("RSSI read successful for ${mac.abbreviate(8)}: ${result.value}")
                        }
                        is FailureResult -> {
                            logd("RSSI read failed for ${mac.abbreviate(8)}: ${result.error}")
                        }
                        is TimeoutResult -> {
                            logd("RSSI read timed out for ${mac.abbreviate(8)}")
                        }
                    }
                } catch (e: DeadObjectException) {
                    // DeadObjectException is a RemoteException, so it is handled first
                    logd("GATT connection dead for ${mac.abbreviate(8)} - cleaning up")
                    deviceCache.removeConnection(mac)
                } catch (e: RemoteException) {
                    logd("Remote exception for ${mac.abbreviate(8)} RSSI - cleaning up: ${e.message}")
                    deviceCache.removeConnection(mac)
                } catch (e: SecurityException) {
                    logd("Missing permission to request RSSI from ${mac.abbreviate(8)}")
                } catch (e: CancellationException) {
                    // Rethrown here because the Exception catch below would otherwise swallow it
                    // and keep the loop running after cancellation.
                    throw e
                } catch (e: Exception) {
                    logd("Failed to request RSSI from ${mac.abbreviate(8)}: ${e.message}")
                }
            }

            delay(5000)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logd("Error in RSSI monitoring: " + e.message)
            // Waiting after a round-level error as well keeps a repeating failure from looping
            // without pause.
            delay(5000)
        }
    }
}
