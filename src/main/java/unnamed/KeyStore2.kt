/*
 * Keeps a store of envelopes on the device and hands them to neighbouring peers through two
 * coroutines that start() launches: runFrame drains frameChannel and sends each frame as a routed
 * packet, and a loop on the single-thread sendScope calls runMaintenance every 5 s. getStorage
 * builds storage lazily under storageLock, and openStore merges persisted records with anything
 * gathered in memory before loading succeeded. onFrame, scheduleSend, scheduleRetry and forgetPeer
 * launch their relay work on sendScope, so those steps never run in parallel with one another or
 * with maintenance. wipeStorage cancels both coroutines and empties every in-memory structure.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.SystemClock
import com.torrara.noghteha.db.NoghtehaDatabase
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The init block publishes each new object as both instance and CourierManagerBase.current, so
 * creating a second one replaces the first in both slots.
 */
@SuppressLint("StaticFieldLeak")
class KeyStore2(context: Context, val host: MeshService, override val bridge: RssiMonitor) : CourierManagerBase() {
    /**
     * Keeps the application context when there is one, because this object sits in static fields
     * and lives longer than any single component.
     */
    override val context: Context = context.applicationContext ?: context
    /**
     * A view of Dispatchers.IO that runs at most one coroutine at a time; every step launched on
     * it runs to completion before the next one starts.
     */
    val sendScope: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
    val random = SecureRandom()
    val serviceHolder: Lazy<ServiceHolder> = lazy { ServiceHolder(this.context) }
    val peerCache = CourierBridge(this)
    val resetHandler = ActionDispatcher3(6, this)

    /**
     * Guards creating and detaching storage; the fast path in getStorage reads the volatile field
     * without taking this lock.
     */
    val storageLock = Any()

    /**
     * start swaps in a fresh channel of 512 slots each time, and the field is volatile so
     * queueFrame always sees the channel that the current runFrame drains.
     */
    @Volatile var frameChannel: Channel<PendingFrame> = Channel(512)
    /**
     * Connected peers that a retry has already refreshed; runFrame sends only to these, and
     * runMaintenance trims the set to peers still in the connection pool.
     */
    val sentIds = ConcurrentHashMap.newKeySet<String>()
    /**
     * Peers with a retry queued, so each peer has at most one scheduleRetry step pending at a
     * time.
     */
    val pendingIds = ConcurrentHashMap.newKeySet<String>()

    init {
        instance = this
        CourierManagerBase.current = this
    }

    val peerBridge: CourierBridge = CourierBridge(this)

    @Volatile @JvmField var storage: CourierStorage? = null

    @Volatile var session: CourierSession? = null
    @Volatile var enabled = false

    var sendJob: Job? = null
    var receiveJob: Job? = null

    /**
     * Set when the store is first opened; runMaintenance rebases stored timestamps each time 15
     * minutes have passed since this value.
     */
    var lastMaintenanceTime = 0L
    var idleSince = 0L
    /**
     * True once openStore's one-time startup pass has run; wipeStorage clears it so that new
     * storage runs the pass again.
     */
    var storeOpened = false

    /**
     * While true, getStorage throws instead of building new storage; only start clears it.
     */
    @Volatile var wiped = false
    /**
     * Records whether the current storage was built with file-backed sent and received stores, so
     * runMaintenance can release them if the setting is later turned off.
     */
    @Volatile var persistent = false
    /**
     * Caches a positive unlock check; see isAvailable.
     */
    @Volatile var databaseAvailable = false
    @Volatile var lowBattery = false
    /**
     * Zero means the battery has never been checked, which forces isLowBattery to read it.
     */
    var lastBatteryCheckTime = 0L

    /**
     * Starts carrying: frames queued by the relay go out through [runFrame], and a maintenance
     * pass runs every 5 s (MeshService.startServices). [wipeStorage] stops both.
     */
    fun start() {
        if (enabled) return
        wiped = false
        enabled = true
        // Each start gets its own channel because resetState only drains the old one. The send job
        // receives this channel as a parameter, so it keeps reading it even if frameChannel is
        // replaced later.
        val channel = Channel<PendingFrame>(512)
        frameChannel = channel
        // Sending runs on plain Dispatchers.IO, so its 200 ms pacing delays do not hold up
        // maintenance on sendScope.
        sendJob = scope.launch(Dispatchers.IO) { runFrame(this@KeyStore2, channel) }
        receiveJob = scope.launch(sendScope) {
            while (true) {
                try {
                    runMaintenance()
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that resetState's cancel ends the loop; any
                    // other failure is only logged, and the next pass runs 5 s later.
                    throw e
                } catch (e: Exception) {
                    Logger.logFailure("Courier maintenance failed: ", e.message, "msg")
                }
                delay(5000L)
            }
        }
    }

    /** Queues a frame for a neighbour; false when the queue is full or closed. */
    fun queueFrame(frame: PendingFrame): Boolean = frameChannel.trySend(frame).isSuccess

    /** A COURIER packet's payload from a neighbour, handed to the relay on the send thread. */
    fun onFrame(payload: ByteArray, peerId: String) {
        // Frames that arrive before start, or while the user is still locked, are dropped.
        if (!isAvailable) return
        scope.launch(sendScope) {
            // Tries to load the store first so the relay can see persisted envelopes; if the store
            // cannot be read yet, the frame still goes to the relay.
            val seen = getStorage().also { openStore(it) }.seenMessages
            seen.onFrame(payload, peerId)
        }
    }

    /**
     * Double-checked creation. The lock-free read serves the common case, and the second check
     * inside storageLock makes concurrent first callers share one CourierStorage. Once wipeStorage
     * has run, it throws IllegalStateException instead of rebuilding, until start runs again.
     */
    fun getStorage(): CourierStorage {
        storage?.let { return it }
        synchronized(storageLock) {
            if (wiped) throw IllegalStateException("courier storage was wiped")
            return storage ?: createStorage().also { storage = it }
        }
    }

    /**
     * Assembles the five parts of a CourierStorage. When the persistence setting is off, the sent
     * and received stores get no Repository and live only in memory, and the key directory is
     * trimmed with KeyDirectoryFilter(this, 0). The contacts Repository is file-backed in both
     * cases.
     */
    fun createStorage(): CourierStorage {
        var allowed = false
        try {
            // If the setting cannot be read, it is treated as off.
            allowed = NoghtehaDatabase.isMessagePersistenceEnabled(bridge.meshService.context)
        } catch (_: Exception) {}

        val courier = CourierStore2(CourierStore(context), peerCache)
        val sentFile = if (allowed) Repository(context, "noghteha_courier_sent") else null
        val envelopes = EnvelopeStore()
        envelopes.call = SupplierLambda(12)
        envelopes.lock = Any()
        envelopes.store = sentFile
        // initialized starts as true only when there is no file behind the store.
        envelopes.initialized = sentFile == null
        envelopes.envelopes = LinkedHashMap<String, CacheEntry2>()
        val cache = EnvelopeCache(if (allowed) Repository(context, "noghteha_courier_received") else null)
        val pinned = PinnedKeyStore(Repository(context, "noghteha_courier_contacts"))
        if (!allowed) {
            try {
                pinned.removeKeysWhere(KeyDirectoryFilter(this, 0))
            } catch (e: Exception) {
                Logger.logFailure("Could not trim the courier key directory: ", e.message, "msg")
            }
        }
        val seen = MessageRelay(courier, envelopes, cache, pinned, peerCache, peerBridge, random)
        // Recorded here so that runMaintenance can notice later if the setting is switched off.
        persistent = allowed
        return CourierStorage(courier, envelopes, cache, pinned, seen)
    }

    /**
     * Jobs launched here belong to the host service's scope, not to this object.
     */
    val scope: CoroutineScope get() = host.getServiceScope()

    val isAvailable: Boolean
        get() {
            // Being disabled always means unavailable. Once an unlock check succeeds, the true
            // result is cached and never queried again; a false or failed check counts as locked
            // and is retried on every call.
            if (!enabled) return false
            if (databaseAvailable) return true
            var unlocked = false
            try {
                unlocked = isUserUnlocked(context)
            } catch (_: Exception) {}
            databaseAvailable = unlocked
            return databaseAvailable
        }

    fun resetState() {
        // wiped is set first, so from this point getStorage throws rather than creating storage.
        // Both jobs are cancelled and the channel is drained, not closed.
        wiped = true
        enabled = false
        sendJob?.cancel(null)
        sendJob = null
        receiveJob?.cancel(null)
        receiveJob = null
        sentIds.clear()
        pendingIds.clear()
        // Drain whatever is still queued for sending
        while (frameChannel.tryReceive().isSuccess) {}
    }

    /**
     * Detaches storage under storageLock, then empties the detached relay's maps and rate limiters
     * outside that lock, so that getStorage never hands out half-cleared storage. Each nested
     * limiter is cleared under its own monitor, taken inside the relay's. Wiping the shared
     * preferences and resetting the ServiceHolder flags are caught separately, so a failure in one
     * does not skip the other.
     */
    override fun wipeStorage() {
        resetState()
        val disposeStore = synchronized(storageLock) {
            val s = storage
            storage = null
            s
        }
        if (disposeStore != null) {
            val seen = disposeStore.seenMessages
            synchronized(seen) {
                seen.peers.clear()
                seen.pendingSends.clear()
                seen.pendingIds.clear()
                seen.recentHashes.clear()
                seen.forwardCounts.clear()
                seen.deliveredTo.clear()
                seen.rateStates.clear()
                val sendRate = seen.sendLimiter
                synchronized(sendRate) {
                    sendRate.entries.clear()
                }
                val relayRate = seen.probeLimiter
                synchronized(relayRate) {
                    relayRate.entries.clear()
                }
                val tracker = seen.perSender
                synchronized(tracker) {
                    (tracker.windows as MutableMap<*, *>).clear()
                    val limiter = tracker.global as SlidingWindow
                    synchronized(limiter) {
                        limiter.entries.clear()
                    }
                }
            }
            val envelopes = disposeStore.envelopes
            synchronized(envelopes.lock) {
                // The file is detached before the map is cleared, and initialized is set to true,
                // so the sent store is left empty and without a file.
                envelopes.store = null
                (envelopes.envelopes as MutableMap<*, *>).clear()
                envelopes.initialized = true
            }
            disposeStore.envelopeIndex.clear()
            disposeStore.pinnedKeys.clearAll()
            disposeStore.courier.close()
        }
        try {
            SharedPrefsStore.wipeAll(context)
        } catch (e: Exception) {
            Logger.logFailure("Failed to wipe courier storage: ", e.message, "msg")
        }
        try {
            // Reading value creates the ServiceHolder if nothing has used it yet.
            val settings = serviceHolder.value
            settings.stopped = true
            settings.started = false
            settings.enabledFlow.value = true
            settings.deliveryState = null
        } catch (e: Exception) {
            Logger.logFailure("Failed to reset courier preferences: ", e.message, "msg")
        }
        // Reset so that the next storage runs openStore's startup pass again and the dirty timer
        // starts fresh.
        storeOpened = false
        idleSince = 0L
    }

    /**
     * With no storage, it just deletes the sent and received repositories. Otherwise each
     * file-backed store calls loadEntries or loadFromStorage, then deletes its file, detaches it
     * and is marked initialised. The key directory is then trimmed with KeyDirectoryFilter(this,
     * 1).
     */
    fun releaseStorage() {
        val s = storage
        if (s == null) {
            Repository(context, "noghteha_courier_sent").delete()
            Repository(context, "noghteha_courier_received").delete()
            return
        }
        // Cleared first so that later maintenance passes do not call this again.
        persistent = false
        val envelopes = s.envelopes
        synchronized(envelopes.lock) {
            envelopes.loadEntries()
            (envelopes.store as Repository?)?.delete()
            envelopes.store = null
            envelopes.initialized = true
        }
        val cache = s.envelopeIndex
        synchronized(cache.lock) {
            cache.loadFromStorage()
            cache.storage?.delete()
            cache.storage = null
            cache.loaded = true
        }
        s.pinnedKeys.removeKeysWhere(KeyDirectoryFilter(this, 1))
    }

    /**
     * Returns 0 without creating storage when none exists yet. A null argument counts every sent
     * entry; otherwise countByMessage is called with the hex lowercased first.
     */
    fun countEnvelopes(messageHex: String?): Int {
        val s = storage ?: return 0
        val envelopes = s.envelopes
        return if (messageHex == null) {
            synchronized(envelopes.lock) {
                envelopes.loadEntries()
                (envelopes.envelopes as Map<*, *>).size
            }
        } else {
            envelopes.countByMessage(messageHex.lowercase())
        }
    }

    /**
     * A null peer, or an unavailable courier, does nothing. Otherwise the peer's outgoing queue is
     * flushed on sendScope while the relay's lock is held.
     */
    fun scheduleSend(peerId: String?) {
        if (peerId != null && isAvailable) {
            scope.launch(sendScope) {
                val seen = getStorage().seenMessages
                synchronized(seen) {
                    seen.flushOutgoing(peerId, seen.peerSession(peerId))
                }
            }
        }
    }

    /**
     * messageHex receives peer ids from the connection pool. pendingIds.add is the gate: a second
     * call while one is queued launches nothing. The queued step refreshes the peer only if the
     * bridge does not skip it and it is not already in sentIds, and that add is what lets runFrame
     * send to the peer. The finally clears the pending mark even if refreshPeer throws.
     */
    fun scheduleRetry(messageHex: String) {
        if (isAvailable && pendingIds.add(messageHex)) {
            scope.launch(sendScope) {
                try {
                    if (!bridge.shouldSkipPeer(messageHex) && sentIds.add(messageHex)) getStorage().seenMessages.refreshPeer(messageHex)
                } finally {
                    pendingIds.remove(messageHex)
                }
            }
        }
    }

    fun forgetPeer(messageHex: String) {
        // Removed at once, so runFrame stops sending to this peer before the relay cleanup runs.
        sentIds.remove(messageHex)
        val s = storage ?: return
        // Captures the storage seen now, so the launched cleanup acts on it even if a wipe
        // detaches it first.
        scope.launch(sendScope) {
            val seen = s.seenMessages
            synchronized(seen) {
                seen.dropPeer(messageHex)
            }
        }
    }

    /**
     * Two phases. The load phase repeats until courier.cleared is true: StoreUnavailable returns
     * early, leaving the job to the next frame or maintenance pass. The startup pass then runs
     * once, guarded by storeOpened.
     */
    fun openStore(storage: CourierStorage) {
        val courier = storage.courier
        // cleared is read again inside the second lock, in case another caller finished the load
        // in between.
        val loaded = synchronized(courier.lock) { courier.cleared }
        if (!loaded) {
            // Load the persisted envelopes once; a locked store is retried later
            val ready = synchronized(courier.lock) {
                val source = courier.courier
                // A courier with no source counts as ready but leaves cleared false, so this
                // branch is taken again on every call.
                if (courier.cleared || source == null) {
                    true
                } else {
                    when (val result = source.loadStore()) {
                        is StoreUnavailable -> false
                        is StoreEmpty -> {
                            courier.cleared = true
                            if (courier.records.isNotEmpty() || courier.receipts.isNotEmpty()) {
                                // Records gathered in memory before the load still have to be
                                // written, so the store is marked dirty.
                                courier.dirty = true
                            }
                            true
                        }
                        is StoreLoaded -> {
                            // Snapshots the in-memory records before restore refills the same
                            // maps. If restore throws, the maps are emptied and only the snapshot
                            // survives.
                            val previousEnvelopes = courier.records.values.toList() as List<CourierRecord>
                            val previousReceipts = courier.receipts.values.toList() as List<ReceiptRecord>
                            courier.records.clear()
                            courier.receipts.clear()
                            try {
                                courier.restore(result.data)
                            } catch (e: Exception) {
                                courier.records.clear()
                                courier.receipts.clear()
                                courier.dirty = true
                            }
                            for (envelope in previousEnvelopes) {
                                // The disk copy wins for matching ids. If disk holds A and memory
                                // holds A and B, the result is disk's A plus memory's B, marked
                                // dirty.
                                if (!courier.records.containsKey(envelope.envelope.idString)) {
                                    courier.records[envelope.envelope.idString] = envelope
                                    courier.dirty = true
                                }
                            }
                            for (receipt in previousReceipts) {
                                val duplicate = (courier.receipts.values as Collection<ReceiptRecord>).any {
                                    // Receipts count as duplicates when baseKey matches and the
                                    // hash bytes match; contentEquals is needed because arrays
                                    // compare by reference with ==.
                                    it.baseKey == receipt.baseKey && it.hash.contentEquals(receipt.hash)
                                }
                                if (!duplicate) courier.addReceipt(receipt)
                            }
                            // Any non-empty result is marked dirty, so merged data is written
                            // back.
                            if (courier.records.isNotEmpty() || courier.receipts.isNotEmpty()) {
                                courier.dirty = true
                            }
                            courier.cleared = true
                            true
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            if (!ready) return
        }
        if (!storeOpened) {
            storeOpened = true
            // Starts the 15-minute rebase timer from the moment the store opens.
            lastMaintenanceTime = SystemClock.elapsedRealtime()

            val db = storage.seenMessages
            synchronized(db) {
                // The startup pass runs only when the relay's host has key bytes.
                val key = db.host.bytes
                if (key != null) {
                    for (record in db.store.listRecords() as List<CourierRecord>) {
                        val id = record.envelope.idString
                        // Records the relay already tracks, by envelope, pending id or pending
                        // send, are skipped.
                        if (db.envelopes.containsEnvelope(id) || db.pendingIds.contains(id) || db.pendingSends.containsKey(id)) continue
                        val bytes = record.envelope.bytes
                        // Checks the 32 bytes starting at offset 7 and the 8 bytes starting at
                        // offset 39 of the envelope against the key.
                        if (CourierCrypto.verifyReceipt(bytes.copyOfRange(7, 39), bytes.copyOfRange(39, 47), key, db.host.service.resetHandler)) {
                            // At most 50 verified ids are queued; records verified after that are
                            // skipped without being queued.
                            if (db.pendingIds.size < 50) db.pendingIds.add(id)
                            continue
                        }
                        // Records that do not verify are registered with the relay through
                        // rememberKey.
                        db.rememberKey(record.envelope.idBytes, id, null)
                    }
                    db.sealPendingIds()
                }
            }
            val count = synchronized(storage.courier.lock) { storage.courier.records.size }
            Logger.log("Courier store open with ", count, " envelope(s)", "msg")
        }
    }

    /**
     * A single pass, run every 5 s on sendScope. It syncs sentIds with connected peers, releases
     * files if the persistence setting went off, and prunes expired records along with everything
     * keyed to them. It also ages per-peer sessions and, every 15 minutes, rebases stored
     * timestamps.
     */
    fun runMaintenance() {
        if (!isAvailable) return
        val db = getStorage()
        openStore(db)
        val activeMessages = bridge.meshService.getConnectionManager().connectionPool.peerIds.values.toList()
        // Peers retried here are only added to sentIds once their retry runs. That happens after
        // this pass ends, because the retry is queued on the same single-thread dispatcher, so new
        // peers become courier peers on a later pass.
        sentIds.retainAll(activeMessages.toSet())
        for (messageHex in activeMessages) {
            if (!sentIds.contains(messageHex)) scheduleRetry(messageHex)
        }
        if (persistent) {
            if (!NoghtehaDatabase.isMessagePersistenceEnabled(bridge.meshService.context)) releaseStorage()
        }
        val seen = db.seenMessages
        val courierPeers = ArrayList<String>()
        for (peer in activeMessages) {
            if (sentIds.contains(peer)) courierPeers.add(peer)
        }
        synchronized(seen) {
            val elapsed = SystemClock.elapsedRealtime()
            // prune returns the expired records. deliveredTo entries without a stored record are
            // removed, and each expired record loses its forward count and pending id. If the
            // record is in the sent store, its slot is released through host.releaseSlot.
            val expired = seen.store.prune(CourierBridge.isEnabled()) as List<CourierRecord>
            val ids = seen.deliveredTo.keys.iterator()
            while (ids.hasNext()) {
                val id = ids.next()
                if (!seen.store.containsRecord(id as String)) ids.remove()
            }
            for (record in expired) {
                seen.forwardCounts.remove(record.envelope.idString)
                seen.pendingIds.remove(record.envelope.idString)
                val sent = seen.envelopes.remove2(record.envelope.idString) ?: continue
                seen.host.releaseSlot(sent.confirmed, sent.messageId)
            }
            val courier = seen.store
            val loaded = synchronized(courier.lock) { courier.cleared }
            // Sent entries are checked against the store only after openStore's load has finished,
            // because before then the store may not yet hold the records they refer to.
            if (loaded) {
                val sentStore = seen.envelopes
                val records = synchronized(sentStore.lock) {
                    sentStore.loadEntries()
                    (sentStore.envelopes as Map<*, *>).values.toList() as List<CacheEntry2>
                }
                for (sent in records) {
                    if (!seen.store.containsRecord(sent.envelopeHex)) {
                        seen.envelopes.remove2(sent.envelopeHex)
                        seen.host.releaseSlot(sent.confirmed, sent.messageId)
                    }
                }
            }
            for (peer in seen.peers.keys.toList() as List<String>) {
                // Relay peers that are no longer courier peers are dropped.
                if (!courierPeers.contains(peer)) seen.dropPeer(peer)
            }
            for (peer in courierPeers) {
                val state = seen.peerSession(peer)
                // A ready session whose lastWindowAt is 20 s old is switched off and backed off
                // for 30 minutes. For example, with lastWindowAt at 100,000 ms and elapsed at
                // 125,000 ms, the gap is 25,000 ms, so backoffUntil becomes 1,925,000.
                if (state.ready && elapsed - state.lastWindowAt >= 20000L) {
                    state.ready = false
                    state.backoffUntil = 1800000L + elapsed
                }
                // Requests 60 s or older are collected first and removed afterwards, because
                // removing while iterating state.sent would throw ConcurrentModificationException.
                val stale = LinkedHashMap<String, TimedEntry>()
                for ((key, request) in state.sent as Map<String, TimedEntry>) {
                    if (elapsed - request.timestamp >= 60000L) stale[key] = request
                }
                for ((key, request) in stale) {
                    state.sent.remove(key)
                    val timedOut = state.sent.javaClass.cast(null) ?: request
                    seen.decrementCount(request.code, key)
                    // For a positive code, the request's name is removed from the key's holders,
                    // and the key itself is removed once it has no holders left.
                    if (request.code > 0) {
                        val holders = seen.deliveredTo[key] as MutableSet<*>? ?: continue
                        holders.remove(request.name)
                        if (holders.isEmpty()) seen.deliveredTo.remove(key)
                    }
                }
                // Offers are answered within 60 s; older ones are forgotten so they may be offered again.
                state.lastSent.entries.removeAll { elapsed - it.value >= 60000L }
                // Outgoing items are flushed once the peer has been idle for 2 s.
                if (state.outgoing.isNotEmpty() && elapsed - state.lastActivity >= 2000L) {
                    seen.flushOutgoing(peer, state)
                }
                // After 120 s with needsProbe set, the peer is marked stalled. Nothing here clears
                // stalled, so maybeProbe runs on every later pass.
                if (state.needsProbe && elapsed - state.lastWindowAt >= 120000L) {
                    state.stalled = true
                }
                if (state.stalled) seen.maybeProbe(peer, state)
            }
            seen.sealPendingIds()
        }
        val now = SystemClock.elapsedRealtime()
        // Runs once every 900,000 ms. Each record's baseMinutes is replaced by
        // courier.elapsedMinutes from its elapsedAtStore, and then both clocks are stamped with
        // the current time. A non-empty store becomes dirty so the new values get written.
        if (now - lastMaintenanceTime >= 900000L) {
            lastMaintenanceTime = now
            val courier = db.courier
            synchronized(courier.lock) {
                val elapsed = SystemClock.elapsedRealtime()
                val wallClock = System.currentTimeMillis()
                for (record in courier.records.values as Collection<CourierRecord>) {
                    record.baseMinutes = courier.elapsedMinutes(record.baseMinutes, record.elapsedAtStore)
                    record.elapsedAtStore = elapsed
                    record.wallAtStore = wallClock
                }
                for (receipt in courier.receipts.values as Collection<ReceiptRecord>) {
                    receipt.baseMinutes = courier.elapsedMinutes(receipt.baseMinutes, receipt.elapsedAtStore)
                    receipt.elapsedAtStore = elapsed
                    receipt.wallAtStore = wallClock
                }
                if (courier.records.isNotEmpty() || courier.receipts.isNotEmpty()) {
                    courier.dirty = true
                }
            }
        }
        // idleSince marks when the store was first seen dirty. It resets on a clean store, or when
        // the store has been dirty for 5 s and canSend returns true.
        val dirty = synchronized(db.courier.lock) { db.courier.dirty }
        if (dirty) {
            if (idleSince == 0L) idleSince = now
            if (now - idleSince >= 5000L && db.courier.canSend()) {
                idleSince = 0L
            }
        } else {
            idleSince = 0L
        }
    }

    companion object {
        @Volatile var instance: KeyStore2? = null

        /** Runs a courier step (MailDelivery) on the given dispatcher. */
        @JvmStatic
        fun launch(scope: CoroutineScope, dispatcher: CoroutineDispatcher, task: Step): Job =
            scope.launch(dispatcher) { task.invoke() }

        /** Tells the open session (the chat) of a courier event; dropped without one. */
        @JvmStatic
        fun dispatch(keyStore: KeyStore2, event: Function1<CourierSession, *>) {
            notifySession(keyStore) { event.invoke(it) }
        }

        /**
         * The session is read once, so the action gets the session present at call time even if
         * the field changes later. With no session, nothing runs; otherwise the action runs on
         * Dispatchers.Default.
         */
        fun notifySession(keyStore: KeyStore2, action: suspend (CourierSession) -> Unit) {
            val s = keyStore.session
            if (s != null) {
                keyStore.scope.launch(Dispatchers.Default) { action(s) }
            }
        }

        // Sends queued courier frames to reachable peers until the channel closes or courier is disabled
        suspend fun runFrame(keyStore: KeyStore2, channel: Channel<PendingFrame>) {
            // The loop suspends until a frame arrives and ends when the channel is closed.
            for (frame in channel) {
                try {
                    // enabled is checked for each frame, so after a reset at most the frame
                    // already taken is examined before the loop returns.
                    if (!keyStore.enabled) return
                    // Frames for peers outside sentIds, or for peers the bridge skips, are dropped
                    // rather than requeued.
                    if (!keyStore.sentIds.contains(frame.peerId) || keyStore.bridge.shouldSkipPeer(frame.peerId)) continue
                    val payload = frame.message.toBinaryPayload()
                    // A payload larger than 464 bytes is dropped.
                    if (payload == null || payload.size > 464) continue
                    val meshService = keyStore.bridge.meshService
                    // Uses the rotating peer id when rotation is enabled, otherwise the static
                    // one; if the id cannot be converted to bytes, the frame is dropped.
                    val senderIdBytes = MeshService.peerIdToBytes(
                        if (meshService.getEphemeralIdManager().isRotationEnabled()) meshService.getPeerId() else meshService.getStaticPeerId()
                    ) ?: continue
                    val peerID = MeshService.peerIdToBytes(frame.peerId) ?: continue
                    val routed = ProtocolPacket(
                        1, 48, senderIdBytes, peerID,
                        System.currentTimeMillis(), payload, null, 0
                    )
                    // Encoded only to check its size; the packet object is what gets sent, and
                    // only when it encodes to at most 512 bytes.
                    val rawFrame = ProtocolPacket.encode(routed, true)
                    if (rawFrame != null && rawFrame.size <= 512) {
                        keyStore.bridge.meshService.getConnectionManager().sendPacketToPeer(routed, frame.peerId)
                        // The wait after each send keeps sends at least 200 ms apart, so this loop
                        // sends at most five frames a second.
                        delay(200L)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.logFailure("Courier frame send failed: ", e.message, "msg")
                }
            }
        }

        // Battery state is cached for a minute
        @JvmStatic
        fun isLowBattery(keyStore: KeyStore2): Boolean {
            val now = SystemClock.elapsedRealtime()
            // The battery is read at most once every 60 s; other calls return the cached value.
            if (keyStore.lastBatteryCheckTime != 0L && now - keyStore.lastBatteryCheckTime < 60000L) {
                return keyStore.lowBattery
            }
            keyStore.lastBatteryCheckTime = now
            var low = false
            try {
                // Passing a null receiver returns the last battery broadcast without registering
                // anything.
                val intent = keyStore.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
                val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
                val plugged = (intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
                // Only an unplugged battery with valid extras can count as low. Missing extras,
                // charging, or any exception give false.
                if (level >= 0 && scale > 0 && !plugged) {
                    // Integer division rounds down. Level 41 of 200 gives 4100 / 200 = 20, which
                    // counts as low; level 42 of 200 gives 21, which does not.
                    if (level * 100 / scale <= 20) low = true
                }
            } catch (_: Exception) {}
            keyStore.lowBattery = low
            return keyStore.lowBattery
        }
    }
}
