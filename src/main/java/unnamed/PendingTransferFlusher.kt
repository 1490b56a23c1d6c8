/*
 * Takes a session's whole queue out of the pending map under the sender's mutex, so each queued
 * entry is handled by one flush. An entry is sent only if it names no fingerprint or names the
 * session's identity; others are logged as failed and skipped.
 */
package unnamed

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

// Sends the files queued for a session, then clears the busy flag and the session's key.
suspend fun flushPendingTransfers(sender: MessageSender, sessionId: String, busyFlag: AtomicBoolean) {
    try {
        // The lock sits inside the outer try, so the cleanup runs even if waiting for it is
        // cancelled.
        sender.mutex.lock()
        try {
            val queue =
                sender.pendingFileQueues.remove(sessionId) as CopyOnWriteArrayList<TimestampedFileTransfer>?
            if (queue != null && !queue.isEmpty()) {
                val trusted = MessageSender.readSessionIdentity(sender, sessionId)
                for (entry in queue) {
                    // Drop entries queued for a contact this session does not prove
                    val expected = entry.expectedFingerprint
                    // A null session identity rejects every entry that names a fingerprint.
                    val ok = expected == null || (trusted != null && trusted == expected)
                    if (!ok) {
                        val transferId = entry.transferId
                        if (transferId != null) {
                            TransferDiagnostics.tracker.recordEvent(0, 100, transferId, "Transfer failed - the secure connection is not with this contact")
                        }
                        continue
                    }
                    val transferId2 = entry.transferId
                    if (transferId2 != null) {
                        TransferDiagnostics.tracker.recordSlot(100, transferId2)
                    }
                    sender.sendFilePrivate(sessionId, entry.packet, entry.preEncodedPayload, false)
                    // Short pause between queued sends
                    delay(50)
                }
            }
        } finally {
            sender.mutex.unlock()
        }
    } finally {
        // NonCancellable lets this 200 ms pause finish under cancellation, so the flag and key are
        // still cleared.
        withContext(NonCancellable) { delay(200) }
        busyFlag.set(false)
        sender.fileFlushFlags.remove(sessionId)
    }
}
