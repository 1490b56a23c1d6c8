package unnamed

/**
 * The transfer progress tracker under the name the pending-transfer flush uses
 * (PendingTransferFlusher.kt): the shared FragmentStats.
 */
object TransferDiagnostics {
    @JvmField val tracker: FragmentStats = FragmentStats.instance
}

/** A status report for a transfer: [sent] of [total] parts with a status text. */
fun FragmentStats.recordEvent(sent: Int, total: Int, transferId: String, message: String?) =
    updateProgress(sent, total, transferId, message)

/** A queued transfer leaves the wait for a secure connection: its status text is cleared. */
fun FragmentStats.recordSlot(total: Int, transferId: String) = reportProgress(0, total, transferId)
