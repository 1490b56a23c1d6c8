package unnamed

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import info.guardianproject.arti.ArtiProxy
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/** Whether a Tor runtime feature is in force. */
enum class FeatureState {
    OFF,
    ON,
}

/** Runtime settings of the Tor manager: with performanceMode ON a bootstrap that does not finish is acted on. */
data class TorRuntimeConfig(val performanceMode: FeatureState)

/**
 * Tor manager. With Tor mode ON, initialize() starts Arti's SOCKS proxy on loopback; Arti's log lines
 * (TorLogListener kind 2) drive the status: Starting, "Sufficiently bootstrapped" (75%, the
 * bootstrap timeout starts again), a usable guard (100%: the relay HTTP clients are rebuilt on the
 * proxy address and the relays reconnect through it). While the mode is ON and no proxy address is
 * known, shouldBlockNetwork() keeps relay traffic off the network (fail closed). With the mode OFF
 * nothing is started.
 */
object AppInitializer2 {
    private const val START_WATCHDOG_MS = 30_000L
    private const val RETRY_MIN_DELAY_MS = 5_000L
    private const val RETRY_MAX_DELAY_MS = 120_000L
    private const val MAX_RETRIES = 5
    private const val AWAIT_POLL_MS = 100L

    @JvmField
    val instance: AppInitializer2 = this

    @JvmField
    @Volatile
    var application: Application? = null

    /** The application under the name the bootstrap timeout reads. */
    val mApplication: Application?
        get() = application

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField
    @Volatile
    var connectionMode: ConnectionMode = ConnectionMode.OFF

    @JvmField
    val torStatus = MutableStateFlow(TorStatus(ConnectionMode.OFF, false, 0, "", TorState.OFF, true, false))

    @JvmField
    @Volatile
    var socksPort: Int = 0

    /** SOCKS address of the running proxy; null while Tor is off or not yet bootstrapped. */
    @JvmField
    @Volatile
    var torProxyAddress: InetSocketAddress? = null

    /** Held while the relay clients are switched to the proxy. */
    @JvmField
    val proxyLock = Any()

    /** When Arti last printed a log line. */
    @JvmField
    val lastLogMillis = AtomicLong(0L)

    /** Restarts since the proxy last came up, and the delay before the next one (ms). */
    @JvmField
    val retryCount = AtomicInteger(0)

    @JvmField
    val retryDelay = AtomicLong(0L)

    /** Start attempts in this process. */
    @JvmField
    val attemptCount = AtomicInteger(0)

    /** Cleared once the restarts are used up. */
    @JvmField
    val retryAllowed = AtomicBoolean(true)

    @JvmField
    @Volatile
    var pendingRetry: Job? = null

    /** The bootstrap timeout (BootstrapWorker) of the start under way. */
    @JvmField
    @Volatile
    var bootstrapJob: Job? = null

    /** Checks the SOCKS port of a start that printed no bootstrap line in time. */
    @JvmField
    @Volatile
    var watchdog: Job? = null

    /** Whether the watchdog found the SOCKS port accepting connections. */
    @JvmField
    @Volatile
    var socksReady: Boolean = false

    @JvmField
    @Volatile
    var isStarting: Boolean = false

    /** True while retryBootstrap stops and starts the proxy again. */
    @JvmField
    @Volatile
    var restarting: Boolean = false

    @JvmField
    val runFlag = MutableStateFlow(false)

    /** Why the last start failed (lock conflict, stalled start, bootstrap timeout); cleared once Tor is ready. */
    @JvmField
    val completionCallback = MutableStateFlow<String?>(null)

    @JvmField
    val messageQueue = ConcurrentLinkedQueue<Any>()

    @JvmField
    val eventQueue = ConcurrentLinkedQueue<Any>()

    val mTorStarted = AtomicBoolean(false)

    /** Set once the restarts are used up: Tor stays down until the next start of the process. */
    @Volatile
    var mPermanentlyDisabled: Boolean = false

    val mTorRuntimeConfig = MutableStateFlow(TorRuntimeConfig(FeatureState.ON))

    val mFallbackController = FallbackController()

    private var proxy: ArtiProxy? = null

    /** The Tor status under the name the relay connector (ConnectionStateCollector) reads. */
    val status: MutableStateFlow<TorStatus>
        get() = torStatus

    /** Networks that can reach the Internet and are validated (NetworkTracker keeps the set). */
    @JvmField
    val validNetworks: MutableSet<Network> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** The connectivity service NetworkTracker is registered with (once per application). */
    @Volatile
    private var trackedManager: ConnectivityManager? = null

    /** A Tor mode (by name, as saved under "tor_mode") that waits for the user's answer before it is applied. */
    @JvmField
    val pendingValue: MutableState<String?> = mutableStateOf(null)

    suspend fun initialize(application: Application) = withContext(Dispatchers.IO) {
        // The saved network priority is in force from the start (before the application is set).
        Child.loadPriority(application)
        connectionMode = Child.loadMode(application)
        this@AppInitializer2.application = application
        trackNetworks(application)
        publish(connectionMode, false, 0, TorState.OFF)
        if (connectionMode == ConnectionMode.ON) {
            start(application)
        }
    }

    @JvmStatic
    fun start(application: Application) {
        synchronized(this) {
            if (proxy != null) return
            isStarting = true
            try {
                // A free loopback port, chosen once per process.
                if (socksPort == 0) {
                    socksPort = ServerSocket(0).use { it.localPort }
                }
                attemptCount.incrementAndGet()
                mTorStarted.set(true)
                publish(ConnectionMode.ON, false, 0, TorState.STARTING)
                val started = ArtiProxy.Builder(application)
                    .setSocksPort(socksPort)
                    .setLogListener(TorLogListener(2))
                    .build()
                proxy = started
                bootstrapJob?.cancel(null)
                bootstrapJob = scope.launch { bootstrapTimeout() }
                watchdog?.cancel(null)
                watchdog = scope.launch { startWatchdog(application) }
                started.start()
            } finally {
                isStarting = false
            }
        }
    }

    @JvmStatic
    fun stop() {
        synchronized(this) {
            torProxyAddress = null
            watchdog?.cancel(null)
            watchdog = null
            mTorStarted.set(false)
            val running = proxy ?: return
            proxy = null
            // Arti reports Stopping and Stopped to the log listener.
            running.stop()
        }
    }

    @JvmStatic
    fun isRunning(): Boolean = torStatus.value.running

    /** Whether Tor was already bootstrapped before the line now handled. */
    @JvmStatic
    fun wasRunning(): Boolean = torStatus.value.running

    /** Busy while a start or a restart is under way. */
    @JvmStatic
    fun isBusy(): Boolean = isStarting || restarting

    /** The bootstrap timeout only runs while Tor has not come up; it ends when Tor is ready or off. */
    @JvmStatic
    fun setTorState(state: TorState) {
        if (state == TorState.RUNNING || state == TorState.OFF) {
            bootstrapJob?.cancel(null)
            bootstrapJob = null
        }
        if (state == TorState.OFF) {
            torProxyAddress = null
        }
    }

    /** Stops and starts the proxy again (MAXIMUM_PRIVACY after a bootstrap timeout). */
    @JvmStatic
    fun retryBootstrap(reason: String) {
        val app = application ?: return
        if (!retryAllowed.get()) return
        Logger2.logMessage("Restarting Tor: ", reason, "msg")
        completionCallback.value = reason
        retryCount.incrementAndGet()
        restarting = true
        runFlag.value = true
        try {
            stop()
            start(app)
        } finally {
            restarting = false
            runFlag.value = false
        }
    }

    /** Another Arti holds the state files: the proxy goes and a start is tried again later. */
    @JvmStatic
    fun onLockConflict() {
        completionCallback.value = "Another process has the lock on our state files"
        val app = application ?: return
        scope.launch { restartLater(app) }
    }

    /** Stops the proxy and starts it again after a doubling delay, until the restarts are used up. */
    private fun restartLater(app: Application) {
        stop()
        if (retryCount.incrementAndGet() > MAX_RETRIES) {
            retryAllowed.set(false)
            mPermanentlyDisabled = true
            return
        }
        val delayMillis = (retryDelay.get() * 2).coerceIn(RETRY_MIN_DELAY_MS, RETRY_MAX_DELAY_MS)
        retryDelay.set(delayMillis)
        pendingRetry?.cancel(null)
        pendingRetry = scope.launch { runRetryStart(app, delayMillis) }
    }

    /** A start that printed no bootstrap line in time: if its SOCKS port does not even accept, start again. */
    private suspend fun startWatchdog(app: Application) {
        delay(START_WATCHDOG_MS)
        if (torStatus.value.state != TorState.STARTING) return
        socksReady = TorConnectivityCheck.check()
        if (!socksReady) {
            completionCallback.value = "Tor start stalled"
            restartLater(app)
        }
    }

    /**
     * Tor is ready (ReadyWorker): relay sockets opened before it are closed (they reconnect through
     * the proxy) and relays that failed while it bootstrapped are tried again now.
     */
    @JvmStatic
    fun reconnectRelays() {
        val relays = ConnectionManager2.instance ?: return
        for (socket in relays.sockets.values) socket.close(1000, null)
        for (url in relays.failedRelays.keys) {
            relays.relayBackend.buckets.remove(url)
            relays.connect(url)
        }
    }

    /**
     * Waits until Tor has bootstrapped and its proxy address is known (true), or timeoutMs passes
     * (false). With the Tor mode OFF there is nothing to wait for.
     */
    suspend fun awaitInit(timeoutMs: Long): Boolean =
        withTimeoutOrNull(timeoutMs) {
            while (connectionMode == ConnectionMode.ON && torProxyAddress == null) delay(AWAIT_POLL_MS)
            true
        } ?: false

    /** Registers NetworkTracker for networks with Internet access (once per application). */
    private fun trackNetworks(context: Context) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        synchronized(validNetworks) {
            if (trackedManager === manager) return
            try {
                val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
                manager.registerNetworkCallback(request, NetworkTracker())
                trackedManager = manager
            } catch (e: RuntimeException) {
                Logger2.logMessage("Network tracking unavailable: ", e.message, "msg")
            }
        }
    }

    /**
     * NetworkTracker's report. Only a change counts: when the last usable network goes, the status
     * says so; when one comes back, Tor is started again (its circuits died with the network) and
     * the relays reconnect once it is ready, or, with Tor off, the relays reconnect at once.
     */
    @JvmStatic
    fun refresh() {
        val available = validNetworks.isNotEmpty()
        val current = torStatus.value
        if (current.networkAvailable == available) return
        torStatus.value = TorStatus(current.mode, current.running, current.bootstrapPercent, current.lastLogLine, current.state, available, current.isFallbackActive)
        if (!available) {
            Logger2.logMessage("Network lost: ", "relay traffic waits", "msg")
            return
        }
        val app = application ?: return
        if (connectionMode == ConnectionMode.ON) {
            if (mPermanentlyDisabled) return
            scope.launch {
                stop()
                start(app)
            }
        } else {
            reconnectRelays()
        }
    }

    /**
     * Applies a Tor mode that waited in pendingValue: saved as the user's choice, then Tor starts
     * (ON) or stops (OFF).
     */
    @JvmStatic
    fun applyValue(modeName: String) {
        pendingValue.value = null
        val app = application ?: return
        val mode = ConnectionMode.values().firstOrNull { it.name == modeName } ?: return
        Child.saveMode(app, mode)
        connectionMode = mode
        if (mode == ConnectionMode.ON) {
            start(app)
        } else {
            stop()
            publish(ConnectionMode.OFF, false, 0, TorState.OFF)
        }
    }

    /**
     * A Tor mode the application follows (EventDispatchAdapter kind 10): applied for [app] like a
     * chosen one, unless it is the mode already in force.
     */
    fun onEvent(app: Application, mode: ConnectionMode) {
        if (application == null) application = app
        if (mode == connectionMode) return
        applyValue(mode.name)
    }

    /** Set when the user asked for Tor in this session; under BEST_SPEED it keeps Tor wanted while the saved mode is ON. */
    @JvmField
    @Volatile
    var userRequested: Boolean = false

    /** True under OFFLINE_ONLY ("mesh only, no Internet connections"), and while Tor is required but its proxy is not ready. */
    @JvmStatic
    fun shouldBlockNetwork(): Boolean =
        Child.priority.value == NetworkPriority.OFFLINE_ONLY || connectionMode == ConnectionMode.ON && torProxyAddress == null

    private fun publish(mode: ConnectionMode, running: Boolean, percent: Int, state: TorState) {
        val current = torStatus.value
        torStatus.value = TorStatus(mode, running, percent, current.lastLogLine, state, current.networkAvailable, current.isFallbackActive)
    }

    /** Gives up on Tor for now (BEST_SPEED after a bootstrap timeout): relay traffic goes direct. */
    class FallbackController {
        fun trigger(cause: Throwable?, reason: String) {
            Logger2.logMessage("Falling back to direct connections: ", cause?.message ?: reason, "msg")
            connectionMode = ConnectionMode.OFF
            stop()
            val current = torStatus.value
            torStatus.value = TorStatus(ConnectionMode.OFF, false, 0, current.lastLogLine, TorState.OFF, current.networkAvailable, true)
            RelayHttpClients.resetClients()
        }
    }
}
