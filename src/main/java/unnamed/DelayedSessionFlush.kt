/*
 * Waits 300 ms, then flushes the peer's session only if HandshakeManager still reports it
 * established; otherwise it logs and skips.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayedSessionFlush(
    val sessionStore: HandshakeManager,
    val peerID: String,
) {
    suspend fun run() {
        delay(300L)
        if (sessionStore.isEstablished(peerID)) {
            sessionStore.flush(peerID)
        } else {
            Logger.v("[${peerID}] Session no longer established after delay, skipping flush")
        }
    }
}
