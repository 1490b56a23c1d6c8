/*
 * Owns the Bluetooth adapter and builds the transport's parts: a link pool, a router, a retry
 * queue, a GATT server host and a client manager, each given the shared coroutine scope held in
 * scopeRef. The init block wires them together and starts coroutines that watch debug and stealth
 * settings, and setScope later pushes a new scope into every part under one lock. Outgoing packets
 * are dropped unless isActive is set, then go to the router as a broadcast or to a launched
 * coroutine for one peer. It also keeps its static and ephemeral IDs so its own packets can be
 * recognised.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.torrara.noghteha.model.RoutedPacket
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import unnamed.DebugPreferenceManager as DebugConfig
import unnamed.PermissionChecker as PowerMonitor
import unnamed.StealthSettings as StealthModeSettings

class BluetoothTransport(
    val context: Context,
    val myPeerID: String,
    delegate: RssiMonitor
) {
    val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    @JvmField
    val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter

    var rssiMonitor: RssiMonitor? = null
    /** The mesh callbacks (the service's transport callbacks), as the GATT client reaches them. */
    @JvmField val fingerprintDelegate: RssiMonitor = delegate
    val appState = ReliableModeController(context.applicationContext)
    @JvmField val powerController: ReliableModeController = appState

    val serviceScope = ContextHandler(OC.z, 0)
    @JvmField val exceptionHandler: ContextHandler = serviceScope

    val counter = AtomicInteger(0)
    /** How many times the mesh service has started this transport. */
    @JvmField val startCount: AtomicInteger = counter
    /**
     * Components built below copy the scope returned by getScope when they are constructed, so
     * replacing this reference alone would not reach them; setScope updates each one.
     */
    @JvmField
    val scopeRef = AtomicReference(ImagePainterFactory.createScope(ComparatorFactory.combine(Dispatchers.IO, JobFactory.newJob()).withElement(serviceScope)))
    val backgroundScopeRef = AtomicReference(ImagePainterFactory.createScope(ComparatorFactory.combine(wA.b, JobFactory.newJob()).withElement(serviceScope)))


    fun getScope(): CoroutineScope {
        return scopeRef.get()!!
    }

    /**
     * Holding lock keeps two swaps from interleaving. Each part that captured the old scope gets
     * the new one, and the server host's server and rotation jobs are cancelled and cleared before
     * it does.
     */
    fun setScope(c: CoroutineScope) {
        synchronized(lock) {
            scopeRef.set(c)
            connectionPool.scope = c
            clientManager.scope = c
            serverHost.serverJob?.cancel(null)
            serverHost.serverJob = null
            serverHost.rotationJob?.cancel(null)
            serverHost.rotationJob = null
            serverHost.scope = c
            router.scope = c
            retryQueue.scope = c
        }
    }

    val powerMonitor = PowerMonitor(context, 1)
    @JvmField val permissionChecker: PowerMonitor = powerMonitor

    /**
     * The pool is built with the scope current at this point and shares appState with the server
     * host and client manager made in init.
     */
    val connectionPool = ConnectionPool(getScope(), appState)
    /** The mesh service's names for the pool: it tracks the links and the peer bound to each address. */
    @JvmField val connectionTracker: ConnectionPool = connectionPool
    @JvmField val addressRegistry: ConnectionPool = connectionPool
    val router = GattServerHandler(getScope(), connectionPool, delegate)
    val retryQueue = PacketRetryQueue(getScope())
    val lock = Any()
    @JvmField
    val serverHost: BleServerHost
    @JvmField
    val clientManager: BleClientManager
    @JvmField val linkManager = PeerLinkManager()

    /** Gets each packet a link delivers. */
    @JvmField @Volatile var packetCallback: RssiMonitor? = null

    /** Gets each packet addressed to a peer that no link took. */
    @JvmField @Volatile var peerEventCallback: Function1<RoutedPacket, Unit>? = null
    
    // State management
    @JvmField
    val isActive = AtomicBoolean(false)
    @JvmField val active: AtomicBoolean = isActive

    fun setActive(value: Boolean) {
        isActive.set(value)
    }

    val receiverRegistered = AtomicBoolean(false)


    val adapterStateReceiver = AdapterStateReceiver(1, this)

    @Volatile
    var ephemeralId: String? = null
    @Volatile
    var previousEphemeralId: String? = null
    @Volatile
    var previousIdExpiry: Long = 0L
    @Volatile
    var rotationTimestamp: Long = 0L

    /**
     * Only a change from one non-null ID to a different value saves the old one, and it stays
     * valid for five minutes: replacing A with B at t=1000 ms sets previousEphemeralId to A and
     * previousIdExpiry to 301000. Only one old ID is kept, so a second change inside that window
     * drops the first. Setting null keeps the old ID as previous.
     */
    fun updateEphemeralId(newId: String?) {
        val old = ephemeralId
        if (old != null && old != newId) {
            previousEphemeralId = old
            previousIdExpiry = System.currentTimeMillis() + 5 * 60 * 1000L
        }
        ephemeralId = newId
        Logger.d("Updated ephemeral ID for self-packet filtering: ${newId?.take(8)}")
    }

    /** The peer ID was rotated: the new one is ours from now on, the old one for a while longer. */
    fun updatePeerId(newId: String) {
        updateEphemeralId(newId)
    }

    /** True for our static ID, the current ephemeral ID and the replaced one until it expires. */
    fun isOwnPeerId(peerID: String): Boolean {
        if (peerID.equals(myPeerID, ignoreCase = true)) return true
        if (ephemeralId?.equals(peerID, ignoreCase = true) == true) return true
        val previous = previousEphemeralId ?: return false
        // The expired ID is not cleared here; it simply stops matching once the clock reaches
        // previousIdExpiry.
        return previous.equals(peerID, ignoreCase = true) && System.currentTimeMillis() < previousIdExpiry
    }

    /** Starts the GATT server and its advertisement and follows the adapter state. */
    fun startServers() {
        serverHost.start()
        // Registration is guarded by receiverRegistered, so calling startServers again does not
        // register the receiver twice.
        registerAdapterStateReceiver()
    }

    /** ServiceStarter's name for the server host, which runs the advertisement (set once init has made it). */
    @JvmField val advertiser: BleServerHost

    /** AdvertisingStateHandler's names: the client's scanner and the link pool the limits reset. */
    @JvmField val scanner: BleClientManager
    @JvmField val relay: ConnectionPool = connectionPool

    fun sendPacketToPeer(packet: ProtocolPacket, peerID: String) {
        // Inactive sends are logged and discarded, not queued for later.
        if (!isActive.get()) {
            Logger.w("PACKET_DROP: sendPacketToPeer called but isActive=false, dropping packet type ${ContactStore.typeName(packet.type)} to peer ${peerID.take(8)}")
            return
        }
        
        // The send runs in a coroutine on the current scope, so this returns before the packet
        // goes out and any failure surfaces there.
        CoroutineLauncher.launchDefault(getScope(), null, null, PeerStore(this, packet, peerID, null), 3)
    }

    init {
        val callback = ConnectionTracker(15, this)
        serverHost = BleServerHost(
            context,
            getScope(),
            connectionPool,
            powerMonitor,
            appState,
            callback
        )
        clientManager = BleClientManager(
            context,
            getScope(),
            connectionPool,
            powerMonitor,
            appState,
            callback
        )
        
        // Now set the operation runner for router after clientManager is created
        router.operationQueue = clientManager.operationRunner
        // The router reads linkManager's job map directly, and PacketSendLoop stops a transfer
        // when that peer's entry is cancelled.
        router.peerJobs = linkManager.activeJobs
        connectionPool.serverHost = serverHost
        // advertiser and scanner have no initializer, so they must be assigned in this block.
        advertiser = serverHost
        scanner = clientManager
        connectionPool.pauseHandler = PauseFunction(2, this)
        retryQueue.retryHandler = RetryFilter(3, this)
        retryQueue.counter = Counter(0)
        router.peerFilter = FilterPeerFunction(this, 0)
        connectionPool.peerFilter = FilterPeerFunction(this, 1)
        appState.listener = this


        // Observe debug settings
        try {
            // This try covers getInstance and the launches only. An exception thrown later inside
            // an observer coroutine does not reach the catch, and a failing getInstance skips all
            // five observers.
            val debugManager = DebugConfig.Companion.getInstance()
            CoroutineLauncher.launchDefault(getScope(), null, null, DebugSettingsObserver(debugManager, this, null), 3)
            CoroutineLauncher.launchDefault(getScope(), null, null, DebugSettingsWatcher(debugManager, this, null), 3)
            CoroutineLauncher.launchDefault(getScope(), null, null, DebugSettingsListener(debugManager, this, null), 3)
            CoroutineLauncher.launchDefault(getScope(), null, null, DebugSettingsTracker(debugManager, this, null), 3)
            CoroutineLauncher.launchDefault(getScope(), null, null, DebugSettingsMonitor(debugManager, this, null), 3)
        } catch (e: Exception) {
            Logger.d("Failed to observe debug settings: ${e.message}")
        }

        // Kept in its own try so that a failure in the debug settings does not stop the stealth
        // observer from starting.
        try {
            val securityManager = StealthModeSettings.Companion.getInstance(context)
            CoroutineLauncher.launchDefault(getScope(), null, null, StealthModeObserver(securityManager, this, null), 3)
        } catch (e: Exception) {
            Logger.d("Failed to observe stealth mode settings: ${e.message}")
        }
    }

    /**
     * The start coroutine's names (BatteryMonitorCollector): the link pool whose limits it resets,
     * the two roles it starts, the active flag and the power manager.
     */
    @JvmField val stateTracker: ConnectionPool = connectionPool
    /**
     * Property initializers run in declaration order, so these aliases must stay below the init
     * block that assigns serverHost and clientManager.
     */
    @JvmField val server: BleServerHost = serverHost
    @JvmField val client: BleClientManager = clientManager
    @JvmField val running: AtomicBoolean = isActive
    @JvmField val batteryMonitor: ReliableModeController = appState

    fun readCurrentValue(): Int {
        try {
            DebugConfig.Companion.getInstance()
        } catch (e: Exception) {
            // Debug settings not initialized - ignored
        }
        return appState.currentValue()
    }

    fun registerAdapterStateReceiver() {
        // Only the caller that flips the flag from false to true registers, so concurrent or
        // repeated calls register once.
        if (!receiverRegistered.compareAndSet(false, true)) return
        try {
            val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            val appContext = context.applicationContext
            // From Android 13 on, registration goes through ReceiverCompat; older versions use the
            // plain registerReceiver overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.registerForTiramisu(appContext, adapterStateReceiver, intentFilter)
            } else {
                @Suppress("UnspecifiedRegisterReceiverFlag")
                appContext.registerReceiver(adapterStateReceiver, intentFilter)
            }
        } catch (e: Exception) {
            receiverRegistered.set(false)  // Reset on failure to allow retry
            Logger.d("Failed to register adapter state receiver: ${e.message}")
        }
    }

    /**
     * Only client scanning is affected. Scanning runs when enabled and the debug client setting
     * are both true, so enabled=true with the setting off still stops the scan. If the setting
     * cannot be read, it counts as true.
     */
    fun setEnabled(enabled: Boolean) {
        var clientEnabled = true
        try {
            val debugManager = DebugConfig.Companion.getInstance()
            clientEnabled = debugManager.clientEnabledSetting.state.value
        } catch (e: IllegalStateException) {
            // Debug settings not initialized - default to enabled
        } catch (e: Exception) {
            Logger.d("Failed to get client enabled setting, defaulting to true: ${e.message}")
        }
        if (enabled && clientEnabled) {
            clientManager.startScan()
        } else {
            clientManager.stopScan()
        }
    }

    fun setAppBackground(isBackground: Boolean) {
        // Acts only on a change, so repeated calls with the same state do not trigger refresh.
        if (appState.isBackground != isBackground) {
            appState.isBackground = isBackground
            Logger.d("App background state changed: $isBackground")
            appState.refresh()
        }
    }

    fun broadcastPacket(packet: RoutedPacket) {
        if (!isActive.get()) {
            Logger.d("PACKET_DROP: broadcastPacket called but isActive=false, dropping packet type ${ContactStore.typeName(packet.packet.type)}")
            return
        }
        
        Logger.d("broadcastPacket: type=${ContactStore.typeName(packet.packet.type)}, payload=${packet.packet.payload.size} bytes")
        // The call is made directly, not through a launched coroutine, and passes whatever GATT
        // server and characteristic the server host holds at this moment.
        router.broadcast(
            packet,
            serverHost.gattServer,
            serverHost.characteristic
        )
    }

    fun onPowerModeChanged(newMode: PowerMode) {
        Logger.d("Power mode changed to: $newMode")
        // newMode is only logged; the reaction runs in a coroutine on the current scope.
        CoroutineLauncher.launchDefault(getScope(), null, null, TogglePrefix(this, null), 3)
    }

    companion object {
        /** Whether the app is in the foreground, as the power manager holds it. */
        @JvmStatic
        fun isForeground(transport: BluetoothTransport): Boolean = !transport.appState.isBackground
    }
}
