package unnamed

import java.security.GeneralSecurityException
import kotlinx.coroutines.CoroutineScope

class HandshakeInitiator(
    private val peerId: String,
    private val session: HandshakeSession,
    private val mutex: LockHandle
) {
    suspend fun initiate(scope: CoroutineScope) {
        // Waits at most five seconds for the handshake lock
        val result = Backoff.runWithTimeout(5000L, LockAttempt(mutex, null)) as Boolean?
        if (result == null) {
            Logger2.log("Handshake mutex timeout for ", peerId, ", will retry later", "message")
            return
        }

        try {
            if (session.hasSession(peerId)) {
                Support.checkParameter("Session already established with $peerId, skipping handshake initiation", "message")
                return
            }

            val peerHex = session.peerKey(peerId)
            val existing = session.sessionManager().getSession(peerHex)

            if (existing != null) {
                if (existing.state is HandshakeInProgress) {
                    Support.checkParameter("Handshake already in progress with $peerId, skipping duplicate initiation", "message")
                    return
                }
            }

            // Returns false for a peer already pending, so only one initiation per peer proceeds.
            // The peer stays pending after a sent packet or a missing callback. Only the null-data
            // and exception paths remove it.
            if (!session.pending.add(peerId)) {
                Support.checkParameter("Handshake already initiated with $peerId (pending), skipping", "message")
                return
            }

            Support.checkParameter("Initiating Noise handshake with $peerId", "message")

            try {
                val data = session.sessionManager().createHandshake(peerId)
                if (data != null) {
                    Support.checkParameter("[$peerId] Generated handshake message (${data.size} bytes)", "message")
                    // Recorded before the callback or fallback runs.
                    session.sessionHolder().record(data, peerId)
                    val callback = session.handshakeCallback
                    if (callback != null) {
                        callback.invoke(peerId, data)
                        Support.checkParameter("[$peerId] Sent handshake packet via callback", "message")
                    } else {
                        Support.checkParameter("[$peerId] No onSendHandshakePacket callback set - handshake packet not sent!", "message")
                        val fallback = session.switchFunction
                        fallback?.invoke(peerId)
                    }
                } else {
                    Support.checkParameter("Failed to generate handshake data for $peerId (session manager returned null)", "message")
                    session.pending.remove(peerId)
                }
            } catch (e: GeneralSecurityException) {
                Support.checkParameter("Cryptographic error initiating handshake with $peerId: ${e.message}", "message")
                session.pending.remove(peerId)
            } catch (e: IllegalStateException) {
                Support.checkParameter("Invalid state initiating handshake with $peerId: ${e.message}", "message")
                session.pending.remove(peerId)
            } catch (e: Exception) {
                Support.checkParameter("Failed to initiate handshake with $peerId: ${e.message}", "message")
                session.pending.remove(peerId)
            }
        } finally {
            // Runs on every path once the lock is held, including the early returns above.
            mutex.release(null as Object?)
        }
    }
}
