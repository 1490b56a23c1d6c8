/*
 * Starts a Noise handshake with one peer while holding a shared mutex, and skips it when a session
 * already exists, a handshake is already in progress or the peer is already pending. Once the lock
 * is taken, the session manager generates the first handshake message. The session holder records
 * that message before it goes out through the handshake callback; when no callback is set, the
 * switch function is invoked with the peer id instead. Every failure to produce the message
 * removes the peer from the pending set, so a later call can try again.
 */
package unnamed

import java.security.GeneralSecurityException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull

class HandshakeInitiator(
    private val peerId: String,
    private val session: HandshakeManager,
    private val mutex: Mutex
) {
    suspend fun initiate(scope: CoroutineScope) {
        // Waits at most five seconds for the handshake lock
        val result = withTimeoutOrNull(5000L) { mutex.lock(null); true }
        // A null result means the lock was never acquired, so the method returns before the try
        // block and its finally never unlocks a mutex this call does not hold.
        if (result == null) {
            Logger2.log("Handshake mutex timeout for ", peerId, ", will retry later", "message")
            return
        }

        try {
            if (session.hasSession(peerId)) {
                Logger.d("Session already established with $peerId, skipping handshake initiation")
                return
            }

            val peerHex = session.peerKey(peerId)
            val existing = session.sessionManager().getSession(peerHex)

            if (existing != null) {
                if (existing.state is HandshakeInProgress) {
                    Logger.d("Handshake already in progress with $peerId, skipping duplicate initiation")
                    return
                }
            }

            // The add call returns false when the peer is already present, so two callers can
            // never both pass this point for the same peer.
            if (!session.pending.add(peerId)) {
                Logger.d("Handshake already initiated with $peerId (pending), skipping")
                return
            }

            Logger.d("Initiating Noise handshake with $peerId")

            try {
                val data = session.sessionManager().createHandshake(peerId)
                if (data != null) {
                    Logger.d("[$peerId] Generated handshake message (${data.size} bytes)")
                    // The message is recorded in the session holder before any send, so the holder
                    // knows the outgoing message even if the callback throws.
                    session.sessionHolder().start(data, peerId)
                    val callback = session.handshakeCallback
                    if (callback != null) {
                        callback.invoke(peerId, data)
                        Logger.d("[$peerId] Sent handshake packet via callback")
                    } else {
                        Logger.d("[$peerId] No onSendHandshakePacket callback set - handshake packet not sent!")
                        val fallback = session.switchFunction
                        fallback?.invoke(peerId)
                    }
                } else {
                    Logger.d("Failed to generate handshake data for $peerId (session manager returned null)")
                    // The peer stays pending only after a message was generated; clearing it here
                    // and in each catch lets a retry pass the pending check.
                    session.pending.remove(peerId)
                }
            } catch (e: GeneralSecurityException) {
                Logger.d("Cryptographic error initiating handshake with $peerId: ${e.message}")
                session.pending.remove(peerId)
            } catch (e: IllegalStateException) {
                Logger.d("Invalid state initiating handshake with $peerId: ${e.message}")
                session.pending.remove(peerId)
            } catch (e: Exception) {
                Logger.d("Failed to initiate handshake with $peerId: ${e.message}")
                session.pending.remove(peerId)
            }
        } finally {
            // This runs on every return after the lock was taken, including the early skips inside
            // the try block.
            mutex.unlock(null)
        }
    }
}
