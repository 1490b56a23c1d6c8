package unnamed

import android.app.Application
import info.guardianproject.arti.ArtiProxy
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Tor manager. With Tor mode ON, initialize() starts Arti's SOCKS proxy on loopback and, once Arti
 * reports it is bootstrapped, publishes the proxy address for the relay HTTP clients. While the
 * mode is ON and no proxy address is known, shouldBlockNetwork() keeps relay traffic off the
 * network (fail closed). With the mode OFF nothing is started.
 */
object AppInitializer2 {
    @JvmField
    val instance: AppInitializer2 = this

    @JvmField
    @Volatile
    var application: Application? = null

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

    private var proxy: ArtiProxy? = null

    suspend fun initialize(application: Application) = withContext(Dispatchers.IO) {
        // The saved network priority is in force from the start (before the application is set).
        Child.loadPriority(application)
        this@AppInitializer2.application = application
        publish(connectionMode, false, 0, TorState.OFF)
        if (connectionMode == ConnectionMode.ON) {
            start(application)
        }
    }

    @JvmStatic
    fun start(application: Application) {
        synchronized(this) {
            if (proxy != null) return
            // A free loopback port, chosen once per process.
            if (socksPort == 0) {
                socksPort = ServerSocket(0).use { it.localPort }
            }
            publish(ConnectionMode.ON, false, 0, TorState.STARTING)
            val started = ArtiProxy.Builder(application)
                .setSocksPort(socksPort)
                .setLogListener { line -> onLog(line) }
                .build()
            proxy = started
            started.start()
        }
    }

    @JvmStatic
    fun stop() {
        synchronized(this) {
            torProxyAddress = null
            val running = proxy ?: return
            proxy = null
            publish(connectionMode, false, 0, TorState.STOPPING)
            running.stop()
            publish(connectionMode, false, 0, TorState.OFF)
        }
    }

    @JvmStatic
    fun isRunning(): Boolean = torStatus.value.running

    /** Set when the user asked for Tor in this session; under BEST_SPEED it keeps Tor wanted while the saved mode is ON. */
    @JvmField
    @Volatile
    var userRequested: Boolean = false

    /** True under OFFLINE_ONLY ("mesh only, no Internet connections"), and while Tor is required but its proxy is not ready. */
    @JvmStatic
    fun shouldBlockNetwork(): Boolean =
        Child.priority.value == NetworkPriority.OFFLINE_ONLY || connectionMode == ConnectionMode.ON && torProxyAddress == null

    private fun onLog(line: String?) {
        if (line == null) return
        Logger2.logMessage("arti: ", line, "msg")
        if (line.contains("Sufficiently bootstrapped; system SOCKS now functional", ignoreCase = true)) {
            torProxyAddress = InetSocketAddress("127.0.0.1", socksPort)
            publish(ConnectionMode.ON, true, 100, TorState.RUNNING)
        } else if (line.contains("AMEx: state changed to Stopped", ignoreCase = true)) {
            torProxyAddress = null
            publish(connectionMode, false, 0, if (proxy != null) TorState.ERROR else TorState.OFF)
        }
    }

    private fun publish(mode: ConnectionMode, running: Boolean, percent: Int, state: TorState) {
        val current = torStatus.value
        torStatus.value = TorStatus(mode, running, percent, current.lastLogLine, state, current.networkAvailable, current.isFallbackActive)
    }
}
