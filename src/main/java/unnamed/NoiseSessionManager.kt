package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The Noise sessions of all peers, keyed by canonical peer ID, all answering with one static
 * identity key pair.
 */
class NoiseSessionManager(
    private val localStaticPrivateKey: ByteArray,
    private val localStaticPublicKey: ByteArray,
) {
    private val sessions = ConcurrentHashMap<String, NoiseSession>()

    /** Called once a handshake completes: peer ID, the peer's proven static key, whether we responded. */
    @Volatile var onSessionEstablished: ((String, ByteArray, Boolean) -> Unit)? = null

    /** Called when a handshake message cannot be processed; the session is already removed. */
    @Volatile var onSessionFailed: ((String, Throwable) -> Unit)? = null

    val store: Map<String, NoiseSession> get() = sessions

    fun getSession(peerID: String): NoiseSession? = sessions[peerID]

    /** Starts a new handshake as initiator, replacing any session with the peer, and returns message 1. */
    fun createHandshake(peerID: String): ByteArray {
        val session = NoiseSession(peerID, true, localStaticPrivateKey, localStaticPublicKey)
        sessions.put(peerID, session)?.destroy()
        return session.startHandshake()
    }

    /**
     * Feeds one incoming handshake message to the peer's session and returns the reply to send,
     * or null when there is none.
     */
    fun processHandshakeMessage(peerID: String, message: ByteArray): ByteArray? {
        val existing = sessions[peerID]
        if (message.size == NoiseSession.MSG1_SIZE) {
            if (existing != null && existing.isInitiator && existing.state === HandshakeInProgress) {
                // Both sides initiated at once. The side with the smaller ephemeral key stays
                // initiator; the other answers as responder. Both compute the same order.
                val ours = existing.localEphemeralPublicKey()
                if (ours != null && compareUnsigned(ours, message) < 0) {
                    Logger.d("[$peerID] Simultaneous handshake: keeping initiator role")
                    return null
                }
                Logger.d("[$peerID] Simultaneous handshake: switching to responder")
            } else if (existing != null && existing.isEstablished()) {
                // Message 1 of the peer's own attempt, overtaken by its answer to ours (sends are not
                // ordered): the peer answered as responder, so this session stands.
                if (existing.isInitiator && System.currentTimeMillis() - existing.establishedAt < CROSSED_MSG1_WINDOW_MS) {
                    Logger.d("[$peerID] Message 1 that crossed our handshake, ignored")
                    return null
                }
                // A new message 1 means the peer lost its session (restart or rekey).
                Logger.d("[$peerID] New handshake over an established session, replacing it")
            }
            val responder = NoiseSession(peerID, false, localStaticPrivateKey, localStaticPublicKey)
            sessions.put(peerID, responder)?.destroy()
            return runStep(peerID, responder, message)
        }
        existing?.repeatFinalMessage(message)?.let {
            Logger.d("[$peerID] Message 2 repeated, sending message 3 again")
            return it
        }
        if (existing == null || existing.state !== HandshakeInProgress) {
            throw IllegalStateException("No handshake in progress with $peerID")
        }
        return runStep(peerID, existing, message)
    }

    private fun runStep(peerID: String, session: NoiseSession, message: ByteArray): ByteArray? {
        val reply = try {
            session.processHandshakeMessage(message)
        } catch (e: Exception) {
            sessions.remove(peerID, session)
            session.destroy()
            onSessionFailed?.invoke(peerID, e)
            throw e
        }
        if (session.isEstablished()) {
            val remote = session.remoteStaticPublicKey
            if (remote != null) onSessionEstablished?.invoke(peerID, remote, !session.isInitiator)
        }
        return reply
    }

    fun hasEstablishedSession(peerID: String): Boolean = sessions[peerID]?.isEstablished() == true

    fun encrypt(data: ByteArray, peerID: String): ByteArray {
        val session = sessions[peerID]
        if (session == null || !session.isEstablished()) throw IllegalStateException("No established session with $peerID")
        return session.encrypt(data)
    }

    fun decrypt(data: ByteArray, peerID: String): ByteArray {
        val session = sessions[peerID]
        if (session == null || !session.isEstablished()) throw IllegalStateException("No established session with $peerID")
        return session.decrypt(data)
    }

    fun getRemoteStaticKey(peerID: String): ByteArray? = sessions[peerID]?.takeIf { it.isEstablished() }?.remoteStaticPublicKey

    fun removeSession(peerID: String) {
        sessions.remove(peerID)?.destroy()
    }

    fun sessionsNeedingRekey(): List<String> {
        val now = System.currentTimeMillis()
        return sessions.entries.filter { it.value.needsRenegotiation(now) }.map { it.key }
    }

    private fun compareUnsigned(a: ByteArray, b: ByteArray): Int {
        for (i in 0 until minOf(a.size, b.size)) {
            val d = (a[i].toInt() and 0xFF) - (b[i].toInt() and 0xFF)
            if (d != 0) return d
        }
        return a.size - b.size
    }
}

/** How long after our initiated handshake completes a peer's message 1 is taken as one that crossed it. */
private const val CROSSED_MSG1_WINDOW_MS = 5_000L
