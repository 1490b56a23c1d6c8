package unnamed

import android.content.Context
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer

/**
 * The Noise encryption service (provided as "NoiseEncryptionService"): the static X25519 identity
 * and Ed25519 signing keys, kept in [SecureStateStore], and the per-peer Noise sessions with
 * their handshake initiation, retransmission, timeouts, recovery and rekeying.
 */
class HandshakeManager(context: Context) {

    /** The static X25519 identity key pair. */
    class StaticKeyPair(@JvmField val privateKey: ByteArray, @JvmField val publicKey: ByteArray)

    /** The Ed25519 key pair that signs announces and packets. */
    class SigningKeyPair(@JvmField val privateKey: Ed25519PrivateKeyParameters, @JvmField val publicKey: Ed25519PublicKeyParameters)

    /** Plaintext waiting for a session with its peer; deliver receives the ciphertext. */
    class PendingEncryption(@JvmField val plaintext: ByteArray, @JvmField val deliver: (ByteArray) -> Unit)

    companion object {
        private const val TAG = "NoiseEncryptionService"
        private const val HANDSHAKE_TIMEOUT_MS = 10_000L
        private const val REKEY_CHECK_MS = 60_000L
        private const val LOW_POWER_FACTOR = 3
        private val identityLock = Any()

        /**
         * One handshake message produced for a peer. Messages that still expect an answer are
         * tracked for retransmission; the one that completes the handshake is not. Either way it
         * is handed to the send callback.
         */
        @JvmStatic
        fun handleMessage(manager: HandshakeManager, peerID: String, message: ByteArray, completesHandshake: Boolean) {
            if (completesHandshake) {
                manager.tracker.onCompleted(peerID)
            } else {
                manager.tracker.start(message, peerID)
            }
            val send = manager.handshakeCallback
            if (send != null) {
                send.invoke(peerID, message)
            } else {
                Logger.w("[$peerID] No handshake send callback set, handshake message (${message.size} bytes) not sent", TAG)
            }
        }
    }

    @JvmField val context: Context = context.applicationContext ?: context
    @JvmField val tag: String = TAG
    @JvmField val lock = Any()

    /** The static identity; read under [lock] by static-key agreement. */
    @JvmField @Volatile var session: StaticKeyPair? = null
    @Volatile private var signingKeys: SigningKeyPair
    private val identityStore = SecureStateStore(this.context)
    private val random = SecureRandom()

    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField val handshakeAttempts = ConcurrentHashMap<String, Int>()
    @JvmField val pendingHandshakes: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    val pending: MutableSet<String> get() = pendingHandshakes
    @JvmField val maxHandshakeAttempts = 3
    @JvmField val pendingEncryptions = ConcurrentHashMap<String, ConcurrentLinkedQueue<PendingEncryption>>()

    /** How long recovery waits after a failed handshake; longer in low-power mode. */
    @JvmField @Volatile var timeoutMs = 5_000L
    @Volatile private var lowPower = false

    /** Sends one handshake packet to a peer (set by the mesh service). */
    @JvmField @Volatile var callback: Function2<String, ByteArray, Unit>? = null
    var handshakeCallback: Function2<String, ByteArray, Unit>?
        get() = callback?.let { send -> { peerID: String, data: ByteArray -> sendIfCurrent(peerID, data, send) } }
        set(value) {
            callback = value
        }

    /** Asked for a handshake when no send callback is set. */
    @JvmField @Volatile var switchFunction: Function1<String, Unit>? = null

    /** Peer ID, fingerprint of its proven static key, and whether we were the responder. */
    @Volatile var onPeerAuthenticated: ((String, String, Boolean) -> Unit)? = null

    private val sessionManager: NoiseSessionManager
    private val tracker: HandshakeTracker
    private val handshakeMutex = Mutex()
    private val timeouts = ConcurrentHashMap<String, Job>()
    private val rekeyLoopStarted = AtomicBoolean(false)

    init {
        // One lock for the process, so two managers never create two different identities.
        val keys: StaticKeyPair
        synchronized(identityLock) {
            keys = loadOrCreateStaticKeys()
            signingKeys = loadOrCreateSigningKeys()
        }
        session = keys
        sessionManager = NoiseSessionManager(keys.privateKey, keys.publicKey)
        // Retransmissions go out through the same send callback (SwitchFunction2 case 5).
        tracker = HandshakeTracker(scope, { peerID: Any?, data: Any? ->
            Logger.d("[$peerID] Retransmitting handshake packet (${(data as ByteArray).size} bytes)", TAG)
            callback?.let { sendIfCurrent(peerID as String, data, it) }
        }, HandshakeRetryHandler(this, 1))
        sessionManager.onSessionEstablished = { peerID, remoteStatic, wasResponder ->
            onEstablished(peerID, remoteStatic, wasResponder)
        }
        sessionManager.onSessionFailed = { peerID, e ->
            Logger.w("[$peerID] Handshake failed: ${e.message}", TAG)
            tracker.onFailed(peerID, e.message ?: e.javaClass.simpleName)
            pendingHandshakes.remove(peerID)
        }
    }

    // A stored key is kept; a new one is saved only when none is stored. When the store cannot be
    // read, the new key lives in memory for this run and the stored one is not overwritten.
    private fun loadOrCreateStaticKeys(): StaticKeyPair {
        var readable = true
        try {
            val stored = identityStore.loadStaticKeyPair()
            val priv = stored?.first
            val pub = stored?.second
            if (priv != null && pub != null && priv.size == 32 && X25519Ops.publicKey(priv).contentEquals(pub)) {
                return StaticKeyPair(priv, pub)
            }
        } catch (e: Exception) {
            readable = false
            Logger.w("Could not load the static identity key: ${e.message}", TAG)
        }
        val priv = X25519Ops.generatePrivateKey(random)
        val pub = X25519Ops.publicKey(priv)
        if (readable) {
            try {
                identityStore.saveStaticKeyPair(priv, pub)
                Logger.d("Generated a new static identity key", TAG)
            } catch (e: Exception) {
                Logger.w("Could not save the static identity key: ${e.message}", TAG)
            }
        }
        return StaticKeyPair(priv, pub)
    }

    private fun loadOrCreateSigningKeys(): SigningKeyPair {
        var readable = true
        try {
            val stored = identityStore.loadSigningKeyPair()
            val priv = stored?.first
            if (priv != null && priv.size == Ed25519PrivateKeyParameters.KEY_SIZE) {
                val p = Ed25519PrivateKeyParameters(priv, 0)
                return SigningKeyPair(p, p.generatePublicKey())
            }
        } catch (e: Exception) {
            readable = false
            Logger.w("Could not load the signing key: ${e.message}", TAG)
        }
        val p = Ed25519PrivateKeyParameters(random)
        val pub = p.generatePublicKey()
        if (readable) {
            try {
                identityStore.saveSigningKeyPair(p.encoded, pub.encoded)
            } catch (e: Exception) {
                Logger.w("Could not save the signing key: ${e.message}", TAG)
            }
        }
        return SigningKeyPair(p, pub)
    }

    // Identity

    fun getStaticPublicKey(): ByteArray? = session?.publicKey?.copyOf()

    fun getIdentityFingerprint(): String = SecureStateStore.generateFingerprint(session!!.publicKey)

    fun getSigningKeyPair(): SigningKeyPair = signingKeys

    /** Ed25519 signature of data, or null when signing fails. */
    fun sign(data: ByteArray): ByteArray? = try {
        val signer = Ed25519Signer()
        signer.init(true, signingKeys.privateKey)
        signer.update(data, 0, data.size)
        signer.generateSignature()
    } catch (e: Exception) {
        Logger.w("Signing failed: ${e.message}", TAG)
        null
    }

    // Sessions

    /** Sessions are keyed by the lowercase form of the peer ID. */
    fun resolvePeerId(peerID: String): String = peerID.trim().lowercase()

    fun peerKey(peerID: String): String = resolvePeerId(peerID)

    fun getStore(): Map<String, NoiseSession> = sessionManager.store

    fun sessionManager(): NoiseSessionManager = sessionManager

    fun sessionHolder(): HandshakeTracker = tracker

    fun hasSession(peerID: String): Boolean = sessionManager.hasEstablishedSession(resolvePeerId(peerID))

    fun isEstablished(peerID: String): Boolean = hasSession(peerID)

    fun getPeerStaticKey(peerID: String): ByteArray? = sessionManager.getRemoteStaticKey(resolvePeerId(peerID))

    /** Starts a handshake with the peer unless one is established or already running. */
    fun initiateHandshake(peerID: String) {
        val key = resolvePeerId(peerID)
        if (hasSession(key) || isHandshaking(key)) return
        handshakeAttempts.merge(key, 1, Int::plus)
        scope.launch {
            HandshakeInitiator(key, this@HandshakeManager, handshakeMutex).initiate(this)
        }
        scheduleTimeout(key)
    }

    /** True while a handshake with the peer is under way. */
    fun isHandshaking(peerID: String): Boolean = sessionManager.getSession(resolvePeerId(peerID))?.state === HandshakeInProgress

    /**
     * Starts a handshake at once and returns message 1 for the caller to send (it is also tracked
     * for retransmission), or null with a session or handshake already there or on failure.
     */
    fun initiate(peerID: String): ByteArray? {
        val key = resolvePeerId(peerID)
        if (hasSession(key) || isHandshaking(key)) return null
        handshakeAttempts.merge(key, 1, Int::plus)
        pendingHandshakes.add(key)
        return try {
            val data = sessionManager.createHandshake(key)
            tracker.start(data, key)
            scheduleTimeout(key)
            data
        } catch (e: Exception) {
            Logger.w("Failed to initiate handshake with $key: ${e.message}", TAG)
            pendingHandshakes.remove(key)
            null
        }
    }

    /**
     * Sends a handshake message, unless it is a message 1 whose handshake is gone: a crossing
     * message 1 switched us to responder after ours was made (NoiseSessionManager), and ours sent
     * late would reset the session the peer has just completed with us. Checked and handed on
     * under the lock incoming handshake messages are processed under, so no switch comes between.
     */
    private fun sendIfCurrent(peerID: String, data: ByteArray, send: Function2<String, ByteArray, Unit>) = synchronized(sessionManager) {
        val current = sessionManager.getSession(peerID)
        if (data.size != NoiseSession.MSG1_SIZE || (current != null && current.isInitiator &&
                current.state === HandshakeInProgress && current.localEphemeralPublicKey().contentEquals(data))) {
            send.invoke(peerID, data)
        } else {
            Logger.d("[$peerID] Not sending message 1 of a replaced handshake", TAG)
        }
    }

    // A handshake that is not established in time goes to the timeout handler.
    private fun scheduleTimeout(peerID: String) {
        timeouts.remove(peerID)?.cancel()
        timeouts[peerID] = scope.launch {
            delay(HANDSHAKE_TIMEOUT_MS * if (lowPower) LOW_POWER_FACTOR else 1)
            timeouts.remove(peerID)
            if (!hasSession(peerID)) {
                // A handshake left half-done would block every later initiation with the peer.
                if (isHandshaking(peerID)) sessionManager.removeSession(peerID)
                HandshakeRetryHandler(this@HandshakeManager, 0).invoke(peerID)
            }
        }
    }

    /**
     * Processes one incoming handshake message and returns the reply to send back, or null. A
     * reply that still expects an answer is tracked for retransmission.
     */
    fun processHandshakeMessage(data: ByteArray, peerID: String): ByteArray? {
        val key = resolvePeerId(peerID)
        if (tracker.pending.containsKey(key)) tracker.trackedPeers.add(key)
        val reply = synchronized(sessionManager) { sessionManager.processHandshakeMessage(key, data) } ?: return null
        // Message 2 waits for message 3; message 3 completes our side.
        val completes = sessionManager.hasEstablishedSession(key)
        if (completes) {
            tracker.onCompleted(key)
        } else {
            tracker.start(reply, key)
            scheduleTimeout(key)
        }
        return reply
    }

    fun encrypt(data: ByteArray, peerID: String): ByteArray = sessionManager.encrypt(data, resolvePeerId(peerID))

    fun decrypt(data: ByteArray, peerID: String): ByteArray = sessionManager.decrypt(data, resolvePeerId(peerID))

    /** Encrypts at once with a session, else queues the plaintext and asks for a handshake. */
    fun encryptOrQueue(peerID: String, data: ByteArray, deliver: (ByteArray) -> Unit) {
        val key = resolvePeerId(peerID)
        if (hasSession(key)) {
            deliver(encrypt(data, key))
            return
        }
        pendingEncryptions.computeIfAbsent(key) { ConcurrentLinkedQueue() }.add(PendingEncryption(data, deliver))
        initiateHandshake(key)
    }

    /** Encrypts and delivers everything queued for the peer. */
    fun flush(peerID: String) {
        val key = resolvePeerId(peerID)
        val queue = pendingEncryptions.remove(key) ?: return
        while (true) {
            val item = queue.poll() ?: break
            try {
                item.deliver(encrypt(item.plaintext, key))
            } catch (e: Exception) {
                Logger.w("[$key] Failed to send queued encryption: ${e.message}", TAG)
            }
        }
    }

    fun removeSession(peerID: String) {
        val key = resolvePeerId(peerID)
        sessionManager.removeSession(key)
        timeouts.remove(key)?.cancel()
        tracker.onFailed(key, "session removed")
        pendingHandshakes.remove(key)
        handshakeAttempts.remove(key)
    }

    private fun onEstablished(peerID: String, remoteStatic: ByteArray, wasResponder: Boolean) {
        timeouts.remove(peerID)?.cancel()
        pendingHandshakes.remove(peerID)
        handshakeAttempts.remove(peerID)
        tracker.onCompleted(peerID)
        Logger.d("[$peerID] Noise session established (responder=$wasResponder)", TAG)
        onPeerAuthenticated?.invoke(peerID, SecureStateStore.generateFingerprint(remoteStatic), wasResponder)
        if (pendingEncryptions.containsKey(peerID)) {
            scope.launch { DelayedSessionFlush(this@HandshakeManager, peerID).run() }
        }
        startRekeyLoop()
    }

    // Sessions past their age or message budget are dropped and negotiated again.
    private fun startRekeyLoop() {
        if (!rekeyLoopStarted.compareAndSet(false, true)) return
        scope.launch {
            while (isActive) {
                delay(REKEY_CHECK_MS * if (lowPower) LOW_POWER_FACTOR else 1)
                for (peerID in sessionManager.sessionsNeedingRekey()) {
                    Logger.d("[$peerID] Session due for rekey, renegotiating", TAG)
                    sessionManager.removeSession(peerID)
                    initiateHandshake(peerID)
                }
            }
        }
    }

    /** Memory pressure: stretch handshake timeouts and the rekey check. */
    fun setLowPowerMode(enabled: Boolean) {
        lowPower = enabled
        timeoutMs = if (enabled) 5_000L * LOW_POWER_FACTOR else 5_000L
    }
}
