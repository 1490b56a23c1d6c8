package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Handshake recovery coroutine.
 *
 * Waits before a retry, then reports whether a session with the peer has
 * been established in the meantime.
 */
private suspend fun HandshakeManager.HandshakeRecovery(peerID: String) {
	// Wait a bit to allow connection stabilization
	Log.d(this.tag, "[$peerID] HANDSHAKE RECOVERY: Waiting ${timeoutMs}ms before retry")
	// Cancelling the coroutine during this delay ends recovery without logging.
	delay(timeoutMs)

	// No session after the wait: the peer is treated as disconnected.
	if (!isEstablished(peerID)) {
		Log.d(this.tag, "[$peerID] HANDSHAKE RECOVERY: Peer disconnected, skipping recovery")
		return
	}

	// Both outcomes only log; this function never retries the handshake.
	Log.d(this.tag, "[$peerID] HANDSHAKE RECOVERY: Session already established, no recovery needed")
}

/**
 * The recovery above as a launchable block; HandshakeRetryHandler starts it once a peer has used
 * all its handshake attempts. The continuation argument is unused.
 */
class HandshakeRecoveryCoroutine(
	completion: Continuation<*>?,
	private val manager: HandshakeManager,
	private val peerID: String,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = manager.HandshakeRecovery(peerID)
}
