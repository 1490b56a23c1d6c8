/*
 * Sets up an authenticated L2CAP channel with a peer and runs queued transfers over it, falling
 * back when setup fails. An incoming offer passes a per-address rate limit and several gates in
 * handleOffer, while sendOffer drives the initiating side. Both sides register a SyncSession in
 * pendingSetups under stateLock, derive matching session keys from two fresh nonces, and hand off
 * to establishLink, which either accepts on a claimed server socket or connects to the peer's PSM.
 * On success the session moves from pendingSetups to activeLinks and each waiting collector gets a
 * runTransfer task on the IO scope. Failures go through abortSetup or rejectOffer, which
 * unregister the session, close its sockets, record the failure and apply each collector's
 * state-machine actions.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlin.math.min
import unnamed.CapabilityRegistry as OfferRateTracker
import unnamed.EntryValue as FailureReason
import unnamed.PeerHandle as PeerDevice
import unnamed.SendStatus as SendResult
import unnamed.TaskFlag as LinkAction

/**
 * One instance holds the link bookkeeping for every peer; only one server socket may be claimed at
 * a time across its setups.
 */
class FastLinkManager(
    @JvmField val host: RssiMonitor, val adapter: L2capAdapter,
    @JvmField val apiLevel: Int, @JvmField val singleConnection: Boolean,
) {
    /**
     * Backoff and suspension records live in the companion's FailureMemory, so every instance
     * reads and writes the same failure state.
     */
    @JvmField val failures = failureMemory
    @JvmField val timeouts = TransferTimeouts()
    val linkConfig = ChannelLimits()
    val retryDelay: Long = 500
    val confirmTimeout: Long = 500
    /**
     * Wall-clock milliseconds boxed as Any; the rate limiter, the capability tracker and each
     * ChannelSession read time through it.
     */
    @JvmField val clock: ValueSupplier = object : ValueSupplier { override fun get(): Any = System.currentTimeMillis() }

    /**
     * Guards activeLinks, pendingSetups and pendingOffers, and the coroutineScope reads; the first
     * two maps are keyed by the identity address that lookupPeer returns.
     */
    @JvmField val stateLock = Any()
    @JvmField val activeLinks = HashMap<String, CacheRef>()
    @JvmField val pendingSetups = HashMap<String, SyncSession>()
    @JvmField val pendingOffers = HashMap<String, CollectorRef>()
    @JvmField val offerRateTracker = OfferRateTracker(clock)

    // At most 6 offers per peer per minute, tracked for at most 512 peers.
    val rateLimiter = HkdfState(6, 512, clock)
    /**
     * Set by acquireSocket and cleared by closeServerSocket, so at most one listening socket
     * exists at a time.
     */
    val socketClaimed = AtomicBoolean(false)
    @JvmField val random = SecureRandom()
    @JvmField val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * The single background job started by startLinkJob; a new one is launched only once the
     * previous one is no longer active.
     */
    var setupJob: Job? = null

    val successCount = AtomicInteger(0)
    val completedCount = AtomicInteger(0)
    val gattFallbackCount = AtomicInteger(0)
    val setupFailureCount = AtomicInteger(0)

    /**
     * Responder side of setup. The offer must pass the rate limit, the API, block and suspension
     * gates, the key-hash check, the size cap and the backoff check; then a tie with our own
     * pending offer is settled, a server socket is claimed if we listen, keys are derived and an
     * accept is sent before establishLink runs.
     */
    suspend fun handleOffer(peerId: String, identity: PeerIdentity, offer: OfferRequest) {
        val address = identity.address
        val allowed: Boolean
        // Sliding one-minute window per address: the address's timestamps are taken out, pruned,
        // tested, and put back; afterwards the eviction loop drops whichever key the map iterates
        // first until at most maxPeers addresses remain.
        synchronized(rateLimiter.lock) {
            val now = rateLimiter.clock()
            val history = rateLimiter.history.remove(address) ?: ArrayDeque()
            while (true) {
                val oldest = history.firstOrNull() ?: break
                val age = now - oldest
                // Keeps timestamps aged 0 to 59,999 ms; an older one, or one with negative age
                // after the clock moves back, is removed. With now = 100,000, an entry at 30,000
                // (age 70,000) is dropped, while one at 50,000 (age 50,000) stops the pruning.
                if (age in 0L until 60_000L) break
                history.removeFirst()
            }
            // With maxPerWindow 6, five timestamps in the window allow the offer and add a sixth;
            // six block it, and a blocked offer is not recorded, so repeated offers do not extend
            // the block.
            allowed = history.size < rateLimiter.maxPerWindow
            if (allowed) {
                history.addLast(now)
            }
            rateLimiter.history[address] = history
            while (rateLimiter.history.size > rateLimiter.maxPeers) {
                val iterator = rateLimiter.history.keys.iterator()
                iterator.next()
                iterator.remove()
            }
        }
        // An offer over the rate limit gets no reject message at all.
        if (!allowed) return
        // Reject codes used here: 3 below API 29, 6 when blocked or suspended, 5 on a key
        // mismatch, 4 over the size cap, 1 when backed off or busy, 2 with no device, and 7 when
        // the server socket cannot be opened.
        if (apiLevel < 29) {
            sendReject(peerId, offer, 3)
            return
        }
        ClientHolder.shared.refresh()
        if (host.isBlocked() || failures.isSuspended()) {
            sendReject(peerId, offer, 6)
            return
        }
        val peerKey = host.sharedKey(peerId)
        val localKey = host.localPublicKey()
        // The offer must carry the digest of the key shared with this peer; MessageDigest.isEqual
        // compares the bytes in constant time.
        if (peerKey == null || localKey == null ||
            !MessageDigest.isEqual(KeyDerivation.digest(peerKey), offer.keyHash)
        ) {
            sendReject(peerId, offer, 5)
            return
        }
        // The cap is 1 MiB; an offer of exactly 1,048,576 bytes passes.
        if (offer.size > 1_048_576) {
            sendReject(peerId, offer, 4)
            return
        }
        if (failures.isBackedOff(address)) {
            sendReject(peerId, offer, 1)
            return
        }
        // initiator is false here, so onOfferResponse never completes this session's response.
        val session = SyncSession(address, peerId, false, offer.sessionId)
        var superseded: SyncSession? = null
        var ignore = true
        var busy = false
        // Decides under the lock whether the offer is ignored, answered busy, replaces our own
        // pending offer, or becomes a new pending setup.
        synchronized(stateLock) {
            val existing = pendingSetups[address]
            if (!coroutineScope.isActive) {
                // shutting down: drop the offer silently
            } else if (activeLinks.containsKey(address)) {
                busy = true
                ignore = false
            } else if (existing != null && existing.initiator && !existing.response.isCompleted) {
                // Both sides offered at once: the side whose identity key sorts lower drops the incoming offer.
                val remoteKey = identity.publicKey
                // Unsigned byte-by-byte comparison of the two public keys. With local 01 80 and
                // remote 01 7F, index 1 decides: 0x80 is greater, so local is not lower and this
                // side gives up its own offer. If one key is a prefix of the other, the shorter
                // one counts as lower.
                val length = min(localKey.size, remoteKey.size)
                var index = 0
                var localIsLower = false
                while (index < length) {
                    val localByte = localKey[index].toInt() and 0xff
                    val remoteByte = remoteKey[index].toInt() and 0xff
                    if (localByte != remoteByte) {
                        localIsLower = localByte < remoteByte
                        break
                    }
                    index++
                }
                if (index == length && localKey.size < remoteKey.size) {
                    localIsLower = true
                }
                // Completing our own response with OfferSuperseded makes sendOffer return without
                // aborting; its collectors move into the responder session, which takes over the
                // map entry. If local is lower, ignore stays true and the incoming offer is
                // dropped silently.
                if (!localIsLower) {
                    existing.response.complete(OfferSuperseded)
                    session.collectors.addAll(existing.collectors)
                    existing.collectors.clear()
                    pendingSetups[address] = session
                    superseded = existing
                    ignore = false
                }
            } else if (existing != null ||
                activeLinks.size + pendingSetups.size >= (if (singleConnection) 1 else 2)
            ) {
                busy = true
                ignore = false
            } else {
                pendingSetups[address] = session
                ignore = false
            }
            if (!ignore && !busy) {
                // Runs under stateLock, so the setupJob check and launch cannot race with another
                // offer.
                startLinkJob()
            }
        }
        if (ignore) return
        if (busy) {
            sendReject(peerId, offer, 1)
            return
        }
        // Teardown happens outside the lock because it closes sockets and channels.
        val previous = superseded
        if (previous != null) {
            tearDownLink(previous)
            // The adopted collectors were waiting for an accept that will no longer come, so those
            // still in OFFER_SENT move straight to CONNECTING with the connect timeout.
            for (collector in session.collectors.toList()) {
                val state = collector.state
                synchronized(state.lock) {
                    if (state.state == LinkState.OFFER_SENT) {
                        state.setStateWithTimeout(LinkState.CONNECTING, state.timeouts.connectTimeout)
                    }
                }
            }
        }
        // Mode 1 means the initiator listens and this side connects to offer.psm; any other mode
        // makes this side open a server and send its PSM in the accept.
        val initiatorListens = offer.mode == 1
        val device = host.resolveDevice(peerId, initiatorListens)
        if (device == null) {
            sendReject(peerId, offer, 2)
            abortSetup(session, FailureReason.SETUP_FAILED, allowFallback = false)
            return
        }
        session.handle = device.address
        val psm: Int?
        if (!initiatorListens) {
            // The claim flag is read before acquireSocket: if another setup already held the
            // socket, the reject carries code 1 and the abort neither records a failure nor asks
            // for fallback.
            val claimed = socketClaimed.get()
            val server = acquireSocket()
            if (server == null) {
                sendReject(peerId, offer, if (claimed) 1 else 7)
                val notify = !claimed
                abortSetup(session, FailureReason.SETUP_FAILED, notify, notify)
                return
            }
            session.server = server
            psm = server.psm
        } else {
            psm = null
        }
        // Both sides pass the shared key, the initiator's nonce and then the responder's, the
        // session id, and the initiator's key and then the responder's, so both derive the same
        // pair; the responder sends with responderKey and receives with initiatorKey.
        val nonce = ByteArray(32)
        random.nextBytes(nonce)
        var keys: SessionKeys? = null
        try {
            val derived = KeyDerivation.deriveSessionKeys(
                peerKey, offer.nonce, nonce, offer.sessionId, identity.publicKey, localKey
            )
            keys = derived
            if (!sendMessage(peerId, OfferAccept(offer.sessionId, offer.keyHash, nonce, psm))) {
                abortSetup(session, FailureReason.SETUP_FAILED, allowFallback = false)
                return
            }
            establishLink(session, device, derived.responderKey, derived.initiatorKey, offer.psm)
        } finally {
            closeServerSocket(session)
            nonce.clear()
            offer.nonce.clear()
            keys?.wipe()
        }
    }

    /**
     * Initiator side of setup: claims a server socket when the peer does not listen, sends the
     * offer, waits up to offerTimeout for the answer, re-checks the peer's identity and derives
     * keys before establishLink.
     */
    suspend fun sendOffer(session: SyncSession, collector: CollectorRef, identity: PeerIdentity) {
        // Maps the identity address to the peer's current id through PeerIdentityCache, keeping
        // session.peerId when there is no mapping.
        val peerId = resolveAddress(session.address, session.peerId)
        val device = host.resolveDevice(peerId, null)
        val peerKey = host.sharedKey(peerId)
        val localKey = host.localPublicKey()
        if (device == null || peerKey == null || localKey == null) {
            abortSetup(session, FailureReason.SETUP_FAILED, allowFallback = false)
            return
        }
        session.handle = device.address
        // A listening responder gives mode 2, where the PSM comes back in the accept; otherwise
        // mode 1, where this side listens and puts its own PSM in the offer.
        val mode = if (device.responderListens) 2 else 1
        val psm: Int?
        if (mode == 1) {
            val claimed = socketClaimed.get()
            val server = acquireSocket()
            if (server == null) {
                val notify = !claimed
                abortSetup(session, FailureReason.SETUP_FAILED, notify, notify)
                return
            }
            session.server = server
            psm = server.psm
        } else {
            psm = null
        }
        val nonce = ByteArray(32)
        random.nextBytes(nonce)
        var keys: SessionKeys? = null
        try {
            val offer = OfferRequest(
                session.sessionId, KeyDerivation.digest(peerKey), nonce, mode, psm, collector.data.size
            )
            if (!sendMessage(peerId, offer)) {
                abortSetup(session, FailureReason.SETUP_FAILED, allowFallback = false)
                return
            }
            // session.response is completed by onOfferResponse or, in a tie, by handleOffer with
            // OfferSuperseded; a timeout yields null and aborts with OFFER_TIMEOUT, with fallback
            // allowed.
            when (val response = withTimeoutOrNull(timeouts.offerTimeout) { session.response.await() }) {
                null -> abortSetup(session, FailureReason.OFFER_TIMEOUT)
                is OfferSuperseded -> Unit
                is OfferRejected -> rejectOffer(session, response.reason)
                is OfferAccepted -> {
                    val accept = response.accept
                    // The peer must still resolve to the same address and public key as when the
                    // offer was made, and the accept must echo the offer's key hash.
                    val current = lookupPeer(resolveAddress(session.address, session.peerId))
                    if (current == null || current.address != session.address ||
                        !MessageDigest.isEqual(current.publicKey, identity.publicKey) ||
                        !MessageDigest.isEqual(accept.keyHash, offer.keyHash)
                    ) {
                        abortSetup(session, FailureReason.IDENTITY_CHANGED, allowFallback = false)
                        return
                    }
                    val derived = KeyDerivation.deriveSessionKeys(
                        peerKey, nonce, accept.nonce, session.sessionId, localKey, identity.publicKey
                    )
                    keys = derived
                    // The peer's nonce is wiped as soon as the keys are derived.
                    accept.nonce.clear()
                    for (pending in session.collectors.toList()) {
                        val state = pending.state
                        synchronized(state.lock) {
                            if (state.state == LinkState.OFFER_SENT) {
                                state.setStateWithTimeout(LinkState.CONNECTING, state.timeouts.connectTimeout)
                            }
                        }
                    }
                    val remotePsm = accept.psm
                    // In mode 2 the responder's PSM is the only way to connect, so an accept
                    // without one aborts the setup.
                    if (mode == 2 && remotePsm == null) {
                        abortSetup(session, FailureReason.SETUP_FAILED, allowFallback = false)
                        return
                    }
                    establishLink(session, device, derived.initiatorKey, derived.responderKey, remotePsm)
                }
            }
        } finally {
            closeServerSocket(session)
            nonce.clear()
            keys?.wipe()
        }
    }

    /**
     * Sends one collector's data over an open link and turns the send result into state-machine
     * actions. It does nothing unless the collector is QUEUED, and it fails the collector if the
     * peer's identity has changed since the transfer was queued.
     */
    fun runTransfer(link: CacheRef, collector: CollectorRef) {
        val state = collector.state
        val current = synchronized(state.lock) { state.state }
        if (current != LinkState.QUEUED) return
        val identity = lookupPeer(resolveAddress(collector.address, collector.peer))
        if (identity == null || identity.address != collector.address) {
            applyActions(collector, collector.state.fail(FailureReason.IDENTITY_CHANGED))
            return
        }
        val chunkSize = link.chunkSize
        // Ceiling division with at least one chunk: 1,000 bytes at chunk size 300 give (1000 +
        // 299) / 300 = 4, and empty data gives 0, raised to 1.
        val chunkCount = max(1, (collector.data.size + chunkSize - 1) / chunkSize)
        collector.chunkCount = chunkCount
        val result = try {
            link.channel.send(
                collector.data,
                collector.transferId,
                // Called once the end frame is handed over: a streaming transfer now waits for the final ack.
                object : ValueSupplier {
                    override fun get(): Any {
                        val stateMachine = collector.state
                        synchronized(stateMachine.lock) {
                            if (stateMachine.state == LinkState.STREAMING) {
                                stateMachine.setStateWithTimeout(LinkState.AWAITING_FINAL_ACK, stateMachine.timeouts.ackTimeout)
                            }
                        }
                        return Unit
                    }
                },
                TransferStartCallback(collector, chunkCount),
                TransferProgressCallback(collector, chunkSize, chunkCount),
            )
        } catch (_: Exception) {
            // Any exception from the channel is handled like a closed channel.
            SendResult.CHANNEL_CLOSED
        }
        // Only ordinal 0 records success; every other result goes through
        // applyActionsWithFallback, and ordinal 4 also closes the link's channel after failing
        // with STALLED.
        when (result.ordinal) {
            0 -> {
                failures.recordSuccess(collector.address)
                applyActions(collector, collector.state.complete(true))
            }

            1, 2, 3, 6 -> applyActionsWithFallback(collector, collector.state.complete(false))

            4 -> {
                applyActionsWithFallback(collector, collector.state.fail(FailureReason.STALLED))
                link.channel.close()
            }

            5, 7 -> applyActionsWithFallback(collector, collector.state.fail(FailureReason.CHANNEL_CLOSED))

            8 -> applyActionsWithFallback(collector, collector.state.fail(FailureReason.SETUP_FAILED))

            else -> throw NoWhenBranchMatchedException()
        }
        synchronized(stateLock) {
            // The two-argument remove drops the entry only while it still maps to this collector.
            pendingOffers.remove(collector.id, collector)
        }
    }

    /**
     * Sends an OfferReject for the offer's session id; whether the send succeeded is not checked.
     */
    fun sendReject(peerId: String, offer: OfferRequest, reason: Int) {
        val encoded = OfferReject(offer.sessionId, reason).encode()
        host.send(encoded, peerId)
    }

    fun resolveAddress(peerId: String, fallback: String) =
        PeerIdentityCache.getInstance().getPeerIdForFingerprint(peerId) ?: fallback

    /**
     * Claims the single server slot with compareAndSet, so a concurrent caller gets null at once.
     * The socket is kept only if its PSM lies in 128..255, so 128 passes and 256 is refused;
     * otherwise it is closed and the claim is released.
     */
    fun acquireSocket(): BleSocket? {
        if (!socketClaimed.compareAndSet(false, true)) return null
        val socket = try {
            adapter.openServer()
        } catch (_: Exception) {
            null
        }
        if (socket != null && socket.psm in 128 until 256) {
            return socket
        }

        try {
            socket?.close()
        } catch (_: Exception) {
        }
        socketClaimed.set(false)
        return null
    }

    /**
     * Matches on handle, the device address, not on the identity address used as map key.
     */
    fun hasLinkFor(address: String): Boolean = synchronized(stateLock) {
        activeLinks.values.any { it.handle == address } ||
                pendingSetups.values.any { it.handle == address }
    }

    /**
     * Returns an identity only when the stored public key hashes to the stored fingerprint, so a
     * key that does not match its fingerprint is treated as unknown.
     */
    fun lookupPeer(peerId: String): PeerIdentity? {
        val fingerprint = host.fingerprintFor(peerId) ?: return null
        val pubKey = host.publicKeyFor(peerId) ?: return null
        if (host.fingerprintOf(pubKey) != fingerprint) return null
        return PeerIdentity(pubKey, fingerprint)
    }

    /**
     * The same gates handleOffer applies, plus a resolvable device for the peer.
     */
    fun canUseFastLink(peerId: String): Boolean {
        ClientHolder.shared.refresh()
        val systemLocked = host.isBlocked()
        val failureGated = failures.isSuspended()
        val hasIdentity = host.resolveDevice(peerId, null) != null
        return apiLevel >= 29 && !systemLocked && !failureGated && hasIdentity
    }

    /** A capability probe is only worth sending while this side could use the link itself. */
    fun shouldProbe(peerId: String): Boolean = canUseFastLink(peerId)

    /** Asks the peer whether it takes fast-link offers (CapabilityProbeTask). */
    fun probeCapability(peerId: String) {
        // Whether the probe was sent is not checked.
        sendMessage(peerId, CapabilityProbe())
    }

    /** Answers a peer's probe with the gates handleOffer applies before anything peer-specific. */
    fun handleProbe(peerId: String) {
        ClientHolder.shared.refresh()
        val supported = apiLevel >= 29 && !host.isBlocked() && !failures.isSuspended()
        sendMessage(peerId, CapabilityReply(supported))
    }

    /** Records a probe reply under the peer's fingerprint; a peer whose key is not proven is ignored. */
    fun onProbeReply(peerId: String, reply: CapabilityReply) {
        val identity = lookupPeer(peerId) ?: return
        offerRateTracker.record(identity.address, reply.supported)
    }

    /**
     * A fast-link setup message from the peer (a FAST_LINK Noise payload). Offers and answers are
     * taken only from a peer whose key is proven; replies are matched to our pending session by
     * its identity fingerprint.
     */
    fun onControlMessage(peerId: String, data: ByteArray) {
        // Data that FastLinkMessage.decode does not turn into a message yields null and is
        // ignored.
        when (val message = FastLinkMessage.decode(data)) {
            is OfferRequest -> {
                val identity = lookupPeer(peerId) ?: return
                // handleOffer suspends, so it runs as its own task on the IO scope rather than on
                // the caller's thread.
                launchTask { handleOffer(peerId, identity, message) }
            }
            is OfferAccept -> {
                val identity = lookupPeer(peerId) ?: return
                onOfferResponse(identity.address, message.sessionId, OfferAccepted(message))
            }
            is OfferReject -> {
                val identity = lookupPeer(peerId) ?: return
                onOfferResponse(identity.address, message.sessionId, OfferRejected(message.reason))
            }
            is CapabilityProbe -> handleProbe(peerId)
            is CapabilityReply -> onProbeReply(peerId, message)
            null -> Unit
        }
    }

    /** A fast link is open or being set up over the Bluetooth address (its GATT link must stay). */
    fun isBusy(address: String): Boolean = hasLinkFor(address)

    /**
     * A new Noise session with the peer (FastLinkReset): its open link and pending setup belong to
     * the session before, so they end and their transfers fall back; forgetCapability also drops
     * the peer's capability record, so the next payload probes again.
     */
    fun resetPeerLinks(peerId: String, forgetCapability: Boolean) {
        // Only a peer with a proven key is handled; the link and the pending setup are read
        // together under stateLock and acted on outside it.
        val identity = lookupPeer(peerId) ?: return
        val (link, pending) = synchronized(stateLock) {
            Pair(activeLinks[identity.address], pendingSetups[identity.address])
        }
        // DISCONNECTED keeps abortSetup from requesting fallback in the failure record.
        pending?.let { abortSetup(it, FailureReason.DISCONNECTED) }
        // Closing the channel removes the link and fails its transfers (ChannelSession.close).
        link?.channel?.close()
        if (forgetCapability) {
            // Recording false marks the peer as not supported in the capability tracker.
            offerRateTracker.record(identity.address, false)
        }
    }

    fun getLink(address: String): CacheRef? = synchronized(stateLock) {
        activeLinks[address]
    }

    /**
     * Completes the pending session only if it is ours as initiator and the session id matches
     * byte for byte; answers for any other session are dropped.
     */
    fun onOfferResponse(address: String, sessionId: ByteArray, response: OfferResponse) {
        val session = synchronized(stateLock) { pendingSetups[address] } ?: return
        if (session.initiator && MessageDigest.isEqual(session.sessionId, sessionId)) {
            session.response.complete(response)
        }
    }

    /**
     * Clears the field before closing, so a second call finds no socket and returns; the claim
     * flag is released only when a socket was held.
     */
    fun closeServerSocket(link: SyncSession) {
        val socket = link.server ?: return
        link.server = null
        try {
            socket.close()
        } catch (_: Exception) {
        }
        socketClaimed.set(false)
    }

    /**
     * Closes the server, channel and client socket in turn, swallowing close errors so one failure
     * does not leave the others open.
     */
    fun tearDownLink(link: SyncSession) {
        closeServerSocket(link)
        try {
            link.channel?.close()
        } catch (_: Exception) {
        }
        try {
            link.socket?.close()
        } catch (_: Exception) {
        }
        link.channel = null
        link.socket = null
    }

    /**
     * Returns null unless this exact session is still registered, so abortSetup and rejectOffer
     * act once per session. The collector list is copied and then cleared so no other path can
     * reach the same collectors.
     */
    fun removePending(link: SyncSession): List<CollectorRef>? = synchronized(stateLock) {
        if (pendingSetups[link.address] !== link) return null
        pendingSetups.remove(link.address)
        link.collectors.toList().also { link.collectors.clear() }
    }

    /**
     * Ends a setup: unregisters it, closes its sockets, counts the failure, optionally records it
     * in failures, and fails each collector with the given reason.
     */
    fun abortSetup(
        link: SyncSession,
        value: FailureReason,
        allowFallback: Boolean = true,
        notify: Boolean = true,
    ) {
        val collectors = removePending(link) ?: return
        tearDownLink(link)
        setupFailureCount.incrementAndGet()
        // Fallback is requested only when the caller allows it, acceptConnection has not marked
        // the session, and the reason is not DISCONNECTED.
        val fallback = allowFallback && !link.fallback && value != FailureReason.DISCONNECTED
        if (notify) {
            failures.recordFailure(link.address, fallback)
        }
        collectors.forEach { collector ->
            applyActions(collector, collector.state.fail(value))
        }
    }

    /**
     * Expects to be called under stateLock, as handleOffer does, since setupJob is read and
     * written without other guarding.
     */
    fun startLinkJob() {
        val job = setupJob
        if (job != null && job.isActive) return
        setupJob = coroutineScope.launch { trimLoop(this) }
    }

    fun launchTask(block: suspend CoroutineScope.() -> Unit) {
        // The scope is read under stateLock before launching.
        val scope = synchronized(stateLock) { coroutineScope }
        scope.launch(block = block)
    }

    /**
     * Carries out the state machine's actions in order, dispatching on ordinal.
     */
    fun applyActions(
        collector: CollectorRef,
        actions: List<LinkAction>
    ) {
        for (action in actions) {
            when (action.ordinal) {
                // fall back to GATT
                0 -> {
                    synchronized(stateLock) {
                        pendingOffers.remove(collector.id, collector)
                    }
                    gattFallbackCount.incrementAndGet()
                    try {
                        // Exceptions from the collector's callback are swallowed so the remaining
                        // actions still run.
                        collector.callback(resolveAddress(collector.address, collector.peer))
                    } catch (_: Exception) {
                    }
                }

                // report the transfer as complete
                1 -> {
                    synchronized(stateLock) {
                        pendingOffers.remove(collector.id, collector)
                    }
                    completedCount.incrementAndGet()
                    val chunks = collector.chunkCount
                    // The chunk count is reported as both total and completed.
                    FragmentStats.shared.record(collector.id, chunks, chunks, true, null)
                }

                // cancel the transfer if the channel still carries it
                2 -> {
                    val channel = getLink(collector.address)?.channel
                    if (channel != null) {
                        // Marks the transfer aborted only while the channel is open and still
                        // carries it, then wakes threads waiting on the channel's condition.
                        channel.lock.withLock {
                            val key = ChannelSession.toHexId(collector.transferId)
                            if (!channel.closed && channel.activeIds.contains(key)) {
                                channel.abortedIds.add(key)
                                channel.changed.signalAll()
                            }
                        }
                    }
                }

                3 -> getLink(collector.address)?.channel?.queueCancel(collector.transferId)

                4 -> getLink(collector.address)?.channel?.close()

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    fun applyActionsWithFallback(
        collector: CollectorRef,
        actions: List<LinkAction>
    ) {
        // A fallback action also records a failure for the address, without asking for fallback in
        // that record.
        if (actions.contains(LinkAction.RUN_FALLBACK)) {
            failures.recordFailure(collector.address, false)
        }
        applyActions(collector, actions)
    }

    /**
     * Fails every queued transfer for the address unless a setup is still pending for it; in that
     * case the setup path owns those collectors and nothing happens.
     */
    fun failPeerLinks(peerId: String, value: FailureReason) {
        val targets = synchronized(stateLock) {
            if (pendingSetups.containsKey(peerId)) return
            pendingOffers.values.filter { it.address == peerId }
        }
        targets.forEach { collector ->
            applyActionsWithFallback(collector, collector.state.fail(value))
        }
    }

    /**
     * Completes the queued transfer that matches both the message id and the sender's identity. A
     * finished or IDLE transfer is left alone; a STREAMING one also aborts its stream before being
     * reported complete.
     */
    fun completeStream(messageId: String, peerId: String) {
        val currentRecord = lookupPeer(peerId) ?: return
        val identityFp = currentRecord.address
        val collector = synchronized(stateLock) {
            pendingOffers.values.firstOrNull {
                it.messageId == messageId && it.address == identityFp
            }
        } ?: return
        val actions = synchronized(collector.state.lock) {
            if (collector.state.isFinished() || collector.state.state == LinkState.IDLE)
                return@synchronized emptyList()
            val wasStreaming = collector.state.state == LinkState.STREAMING
            collector.state.state = LinkState.COMPLETED
            // Long.MAX_VALUE removes the state deadline, so no timeout fires after completion.
            collector.state.stateDeadline = Long.MAX_VALUE
            if (wasStreaming)
                listOf(LinkAction.ABORT_STREAM, LinkAction.REPORT_COMPLETE)
            else
                listOf(LinkAction.REPORT_COMPLETE)
        }
        applyActions(collector, actions)
    }

    /**
     * Handles loss of the device link: pending setups on that handle abort as DISCONNECTED, and an
     * open link fails its queued transfers before its channel is closed.
     */
    fun teardownPeerLinks(handle: String) {
        val (globalLink, pending) = synchronized(stateLock) {
            val link = activeLinks.values.firstOrNull { it.handle == handle }
            val pendings = ArrayList(
                pendingSetups.values.filter { it.handle == handle }
            )
            Pair(link, pendings)
        }
        pending.forEach { abortSetup(it, FailureReason.DISCONNECTED) }
        globalLink?.let {
            failPeerLinks(it.address, FailureReason.DISCONNECTED)
            it.channel.close()
        }
    }

    /**
     * Removes the link only if it still holds this exact channel, so a closing older channel
     * cannot drop a newer link for the same address.
     */
    fun removeLink(address: String, channel: ChannelSession) {
        val shouldFail = synchronized(stateLock) {
            val link = activeLinks[address]
            if (link != null && link.channel === channel) {
                activeLinks.remove(address)
                true
            } else false
        }
        if (shouldFail) {
            failPeerLinks(address, FailureReason.CHANNEL_CLOSED)
        }
    }

    /**
     * The encoded bytes are cleared after sending even when send throws; the result is whether the
     * host accepted the message.
     */
    fun sendMessage(peerId: String, message: FastLinkMessage): Boolean {
        val encoded = message.encode()
        return try {
            host.send(encoded, peerId)
        } finally {
            encoded.clear()
        }
    }

    /**
     * Handles a peer's reject for our offer. Reasons 3 and 6 drop the peer's capability entry, and
     * every reason except 1 records a failure.
     */
    fun rejectOffer(link: SyncSession, reason: Int) {
        val collectors = removePending(link) ?: return

        tearDownLink(link)

        if (reason == 3 || reason == 6) {
            synchronized(offerRateTracker.lock) {
                offerRateTracker.entries.remove(link.address)
            }
        }

        if (reason != 1) failures.recordFailure(link.address, false)

        collectors.forEach { collector ->
            val actions = synchronized(collector.state.lock) {
                // Only collectors still in OFFER_SENT may fall back; any other state yields no
                // actions here.
                if (collector.state.state != LinkState.OFFER_SENT) return@synchronized emptyList()
                collector.state.fallBack(FailureReason.REJECTED, false)
            }
            val finalActions =
                actions.ifEmpty {
                    collector.state.fail(FailureReason.REJECTED)
                }
            applyActions(collector, finalActions)
        }
    }

    /**
     * Gets a connected, authenticated channel by accepting or connecting, then registers it in
     * activeLinks and starts a runTransfer task for each waiting collector.
     */
    suspend fun establishLink(
        session: SyncSession,
        device: PeerDevice,
        sendKey: ByteArray,
        receiveKey: ByteArray,
        psm: Int?,
    ) {
        val link: Pair<ChannelSession, Int>?
        try {
            val server = session.server
            link = if (server != null) {
                acceptConnection(session, server, device, sendKey, receiveKey)
            } else if (psm == null) {
                null
            } else {
                connectToPeer(session, device, sendKey, receiveKey, psm)
            }
        } finally {
            // The server socket is released once accepting ends, whether or not a peer connected.
            closeServerSocket(session)
        }
        if (link == null) {
            // confirming is set only after a socket connects, so a failure from then on is
            // reported as CONFIRM_TIMEOUT instead of CONNECT_TIMEOUT.
            abortSetup(
                session,
                if (session.confirming) FailureReason.CONFIRM_TIMEOUT else FailureReason.CONNECT_TIMEOUT
            )
            return
        }
        val channel = link.first
        val activeLink = CacheRef(session.address, device.address, channel, link.second)
        val connected = host.isConnected(device.address)
        val collectors = synchronized(stateLock) {
            // The link is registered only if this session is still the pending one and the device
            // is still connected; otherwise the new channel is closed and the setup aborted.
            if (pendingSetups[session.address] === session && connected) {
                pendingSetups.remove(session.address)
                activeLinks[session.address] = activeLink
                session.collectors.toList().also { session.collectors.clear() }
            } else {
                null
            }
        }
        if (collectors == null) {
            channel.close()
            abortSetup(session, FailureReason.DISCONNECTED, allowFallback = false)
            return
        }
        // Clearing the session's fields keeps a later tearDownLink on this session from closing
        // the now-registered channel.
        session.channel = null
        session.socket = null
        // The channel may close between the handshake and registration; removeLink then fails the
        // queued transfers for the address, and the loop fails the adopted collectors.
        val closed = channel.lock.withLock { channel.closed }
        if (closed) {
            removeLink(session.address, channel)
            for (collector in collectors) {
                applyActionsWithFallback(collector, collector.state.fail(FailureReason.CHANNEL_CLOSED))
            }
            return
        }
        successCount.incrementAndGet()
        failures.recordSuccess(session.address)
        for (collector in collectors) {
            val state = collector.state
            synchronized(state.lock) {
                // Confirmed collectors become QUEUED with no deadline, the only state runTransfer
                // proceeds from.
                if (state.state == LinkState.CONFIRMING) {
                    state.setStateWithTimeout(LinkState.QUEUED, Long.MAX_VALUE)
                }
            }
            launchTask { runTransfer(activeLink, collector) }
        }
    }

    /**
     * Connects to the peer's PSM while the device link is up, checking before and after connecting
     * that the session has not been replaced; returns null on any failure.
     */
    suspend fun connectToPeer(
        link: SyncSession,
        record: PeerDevice,
        channelKey: ByteArray,
        sendContext: ByteArray,
        psm: Int,
    ): Pair<ChannelSession, Int>? {
        if (!host.isConnected(record.address)) return null
        val socket = try {
            adapter.createSocket(psm, record.address)
        } catch (_: Exception) {
            null
        } ?: return null
        link.socket = socket
        val stale = synchronized(stateLock) { pendingSetups[link.address] !== link }
        if (stale) {
            try {
                socket.close()
            } catch (_: Exception) {
            }
            return null
        }
        val connected = AtomicBoolean(false)
        val scope = synchronized(stateLock) { coroutineScope }
        // closes the socket if connect() does not return in time
        val watchdog = scope.launch {
            delay(timeouts.acceptWindow)
            if (!connected.get()) {
                try {
                    socket.close()
                } catch (_: Exception) {
                }
            }
        }
        try {
            socket.socket.connect()
            connected.set(true)
        } catch (_: Exception) {
            try {
                socket.close()
            } catch (_: Exception) {
            }
            return null
        } finally {
            watchdog.cancel()
        }
        val staleAfterConnect = synchronized(stateLock) { pendingSetups[link.address] !== link }
        if (staleAfterConnect) {
            try {
                socket.close()
            } catch (_: Exception) {
            }
            return null
        }
        link.confirming = true
        link.collectors.toList().forEach { it.state.startConfirming() }
        return openConnection(link, socket, record, channelKey, sendContext)
    }

    /**
     * Accepts up to 16 incoming connections within acceptWindow ms, keeping only one from the
     * expected device that completes the channel handshake. An error from accept or from wrapping
     * the socket ends the attempt at once.
     */
    fun acceptConnection(
        link: SyncSession,
        server: BleSocket,
        record: PeerDevice,
        channelKey: ByteArray,
        sendContext: ByteArray,
    ): Pair<ChannelSession, Int>? {
        var attempts = 0
        val deadline = System.nanoTime() + timeouts.acceptWindow * 1_000_000L
        while (attempts < 16) {
            // The time left, in milliseconds, becomes the accept timeout, so a 5,000 ms window
            // that has 1,200 ms left waits at most 1,200 ms.
            val remaining = (deadline - System.nanoTime()) / 1_000_000L
            if (remaining <= 0L) break
            val stale = synchronized(stateLock) { pendingSetups[link.address] !== link }
            if (stale) break
            val bluetoothSocket = try {
                server.serverSocket.accept(remaining.toInt())
            } catch (_: Exception) {
                return null
            }
            val socket = try {
                ClientSocket(bluetoothSocket)
            } catch (_: Exception) {
                return null
            }

            // A connection from another device is closed and counted, and the session is marked so
            // its later abort does not request fallback.
            if (bluetoothSocket.remoteDevice.address != record.address) {
                try {
                    socket.close()
                } catch (_: Exception) {
                }
                attempts++
                link.fallback = true
                continue
            }

            link.socket = socket
            val channel = openConnection(link, socket, record, channelKey, sendContext)
            if (channel != null) {
                link.confirming = true
                link.collectors.toList().forEach { it.state.startConfirming() }
                return channel
            }
            link.socket = null
            attempts++
            link.fallback = true
        }
        return null
    }

    /**
     * Wraps the socket in an encrypted ChannelSession, starts its reader and writer loops, sends
     * our hello and waits up to openSettle ms for both sides to be authenticated; returns the
     * channel with the chunk size for the link.
     */
    fun openConnection(
        link: SyncSession,
        socket: ClientSocket,
        record: PeerDevice,
        channelKey: ByteArray,
        sendContext: ByteArray,
    ): Pair<ChannelSession, Int>? {
        val mtu = try {
            socket.socket.maxTransmitPacketSize
        } catch (_: Exception) {
            0
        }
        // 19 bytes of each packet are taken by framing overhead
        val localChunkSize = if (mtu <= 0) 512 else (mtu - 19).coerceIn(128, 4096)
        val connectionContext = ChannelLimits(
            linkConfig.maxSize, localChunkSize, linkConfig.window, linkConfig.ackWindow, linkConfig.stallTimeout,
            linkConfig.lowLimit, linkConfig.highLimit, linkConfig.idleLimit,
        )

        // ChannelHost is built before the channel exists, so it receives this one-slot array,
        // which is filled in once the channel is created.
        val channelRef = arrayOfNulls<ChannelSession>(1)
        val callback = ChannelHost(
            this,
            link.address,
            link,
            record,
            channelRef
        )
        val bluetoothSocket = socket.socket
        // The keys are copied so the callers' wipe in their finally blocks leaves the channel's
        // keys intact.
        val channel = ChannelSession(
            bluetoothSocket.inputStream,
            bluetoothSocket.outputStream,
            channelKey.copyOf(),
            sendContext.copyOf(),
            link.sessionId,
            connectionContext,
            callback,
            socket,
            clock,
        )

        channelRef[0] = channel
        link.channel = channel
        // Loop kind 0 and kind 1 each run on their own IO coroutine.
        val reader = ChannelLoop(channel, 0)
        val readerScope = synchronized(stateLock) { coroutineScope }
        readerScope.launch(Dispatchers.IO) { reader.run() }
        val writer = ChannelLoop(channel, 1)
        val writerScope = synchronized(stateLock) { coroutineScope }
        writerScope.launch(Dispatchers.IO) { writer.run() }

        // ready is set once, and the hello frame of type 6 carrying authKey is queued only on an
        // open channel; signalAll wakes the writer.
        channel.lock.withLock {
            if (!channel.closed && !channel.ready) {
                channel.ready = true
                val hello = channel.authKey
                channel.outbox.addLast(Frame(6, hello, 0, hello.size))
                channel.changed.signalAll()
            }
        }

        // wait until both hellos went through or the channel closed
        val deadline = TimeUnit.MILLISECONDS.toNanos(timeouts.openSettle) + System.nanoTime()
        var ready = false
        channel.lock.withLock {
            while (true) {
                val closed = channel.closed
                // A closed channel ends the wait as a failure even if both flags are set;
                // otherwise both ready and authenticated must hold.
                if (closed || channel.ready && channel.authenticated) {
                    ready = !closed
                    break
                }
                val remaining = deadline - System.nanoTime()
                if (remaining <= 0L) break
                // awaitNanos releases the lock while waiting, so the loops can update the channel
                // and signal.
                channel.changed.awaitNanos(remaining)
            }
        }
        if (!ready) {
            channel.close()
            link.channel = null
            return null
        }

        // The MTU is read again after the handshake; this value sets the returned chunk size,
        // while the earlier one only sizes the channel's ChannelLimits.
        val mtuAfterReady = try {
            socket.socket.maxTransmitPacketSize
        } catch (_: Exception) {
            0
        }
        val finalChunkSize = if (mtuAfterReady <= 0) 512 else
            (mtuAfterReady - 19).coerceIn(128, 4096)
        return Pair(channel, finalChunkSize)
    }

    companion object {
        /**
         * One FailureMemory per process, shared by every manager through the failures field.
         */
        val failureMemory = FailureMemory()

        /** The fast link of the mesh service (its host is callback kind 14): L2CAP over the default adapter, one link at a time on a low-RAM device. */
        @JvmStatic
        fun create(service: MeshService): FastLinkManager {
            val context = service.context
            // A missing Bluetooth service yields a null adapter for L2capAdapter, and a low-RAM
            // device turns on singleConnection.
            val bluetooth = context.getSystemService(android.content.Context.BLUETOOTH_SERVICE) as? android.bluetooth.BluetoothManager
            val activity = context.getSystemService(android.content.Context.ACTIVITY_SERVICE) as? android.app.ActivityManager
            return FastLinkManager(
                RssiMonitor(service, 14), L2capAdapter(bluetooth?.adapter),
                android.os.Build.VERSION.SDK_INT, activity?.isLowRamDevice ?: false,
            )
        }
    }
}
