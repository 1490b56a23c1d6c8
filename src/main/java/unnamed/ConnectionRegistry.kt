package unnamed

import android.bluetooth.BluetoothDevice
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The BLE links of this device by MAC address: open connections (server and client side), links
 * being set up, the devices subscribed to notifications, the peer ID bound to each address and
 * the last RSSI seen.
 */
class ConnectionRegistry() {
    /** The BLE transport's pool: [appState] sets how many links may be open at once. */
    constructor(scope: CoroutineScope, appState: ReliableModeController) : this() {
        this.scope = scope
        this.appState = appState
        takeDebugLimits()
    }

    /** Takes the most links and most subscribers the debug settings give, if they are set up. */
    private fun takeDebugLimits() {
        try {
            val debug = DebugPreferenceManager.getInstance()
            limitOverride = debug.maxConnectionsSetting.state.value
            val max = debug.maxSubscribersSetting.state.value
            if (max > 0) maxSubscribers = max
        } catch (e: IllegalStateException) {
            // Debug settings not initialized - the limits stay
        }
    }

    companion object {
        /** Makes the key a link's entries are kept under. */
        @JvmField val keyFactory = LinkKeyFactory
    }

    /**
     * AdvertisingStateHandler's reset (a debug limit changed, or the adapter came back): the pool
     * takes the limits the debug settings now give and releases the links above them.
     */
    fun reset() {
        takeDebugLimits()
        enforceLimit()
    }

    @JvmField @Volatile var scope: CoroutineScope? = null
    @JvmField @Volatile var appState: ReliableModeController? = null

    /** Told when the pool is full, so no further outbound links are sought. */
    @JvmField @Volatile var pauseHandler: Function0<Unit>? = null

    /** True for an ID of this device; such a peer is never bound to a link. */
    @JvmField @Volatile var peerFilter: Function1<String, Boolean>? = null

    /** Whether the link to an address may be dropped to make room (no session or transfer on it). */
    @JvmField @Volatile var callback: Function1<String, Boolean>? = null

    /** Most links at once set in the debug settings; 0 leaves it to the power mode. */
    @JvmField @Volatile var limitOverride = 0

    /** The server whose inbound links [releaseConnection] cancels. */
    @JvmField @Volatile var serverHost: GattServerManager? = null

    @JvmField val connections = ConcurrentHashMap<String, DeviceConnection>()

    /** Outbound connection attempts under way, with their start time (elapsedRealtime). */
    @JvmField val connecting = ConcurrentHashMap<String, Long>()

    /**
     * When each address last connected or dropped (elapsedRealtime); a device coming back within
     * the reconnect grace period is not counted as a new inbound link.
     */
    @JvmField val init = ConcurrentHashMap<String, Long>()

    /** Devices that enabled notifications through the CCCD. */
    @JvmField val subscribers = CopyOnWriteArrayList<BluetoothDevice>()
    @JvmField var maxSubscribers = 8

    /** Addresses that have already been sent the initial notification. */
    @JvmField val notifiedAddresses: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @JvmField val peerIds = ConcurrentHashMap<String, String>()
    @JvmField val rssiValues = ConcurrentHashMap<String, Int>()

    fun hasConnection(address: String): Boolean = connections.containsKey(address)

    fun rssiOf(address: String): Int? = rssiValues[address]

    fun updateRssi(address: String, rssi: Int) {
        rssiValues[address] = rssi
    }

    fun putConnection(address: String, connection: DeviceConnection) {
        connections[address] = connection
        connecting.remove(address)
        init[address] = SystemClock.elapsedRealtime()
        if (connection.rssi != Int.MIN_VALUE) {
            rssiValues[address] = connection.rssi
        }
    }

    fun removeConnection(address: String) {
        connections.remove(address)
        connecting.remove(address)
        peerIds.remove(address)
        connected.remove(address)
        notifiedAddresses.remove(address)
        subscribers.removeAll { it.address == address }
        init[address] = SystemClock.elapsedRealtime()
    }

    fun peerIdFor(address: String): String? = peerIds[address]

    /** The announce handler's names: a link whose first announce bound it to its peer is true here. */
    @JvmField val connected = ConcurrentHashMap<String, Boolean>()

    /** The address-to-peer bindings, with the lock the announce handler binds and rebinds under. */
    @JvmField val holder: Lazy<PeerBindings> = lazyOf(PeerBindings(peerIds))

    fun peerOf(address: String): String? = peerIdFor(address)

    /** The stale-entry cleaner's names: a live link to [address]; the links as they are now. */
    fun isActive(address: String): Boolean = hasConnection(address)

    fun snapshot(): Map<String, DeviceConnection> = HashMap(connections)

    fun disconnect(address: String) = releaseConnection(address)

    /** An outbound link came up ([GattClientCallback]); its characteristic follows with the setup. */
    fun addConnection(address: String, connection: DeviceConnection) = putConnection(address, connection)

    /** The peer bound to [address], as the client reports a dropped link. */
    fun resolveName(address: String): String? = peerIdFor(address)

    /** Counts of the links by kind, attempts under way and subscribers, for the resource-pressure log. */
    fun getMetrics(): Map<String, Int> = linkedMapOf(
        "client" to connections.values.count { it.isClient },
        "server" to connections.values.count { !it.isClient },
        "connecting" to connecting.size,
        "subscribers" to subscribers.size,
        "limit" to connectionLimit()
    )

    fun logMetrics() {
        Logger.d("BLE RESOURCE: ${getMetrics()}")
    }

    /** The RSSI of each link (updated in [connections]) becomes the last RSSI seen for its address. */
    fun persistConnections() {
        for ((address, connection) in connections) {
            if (connection.rssi != Int.MIN_VALUE) rssiValues[address] = connection.rssi
        }
    }

    /** The peer bound to [address] (the connection watch's name). */
    fun keyOf(address: String): String? = peerIdFor(address)

    fun isConnected(address: String): Boolean = hasConnection(address)

    /** The outbound attempts under way (the connection timeout's name for [connecting]). */
    val pending: ConcurrentHashMap<String, Long> get() = connecting

    /** The devices subscribed to notifications (the device cleanup's name for [subscribers]). */
    val gattDevices: CopyOnWriteArrayList<BluetoothDevice> get() = subscribers

    /** The addresses told of the last notification (the device cleanup's name for [notifiedAddresses]). */
    val deviceAddresses: MutableSet<String> get() = notifiedAddresses

    /** The peer bound to each link, under [keyFactory]'s key (the device cleanup's name for [peerIds]). */
    val sessions: ConcurrentHashMap<String, String> get() = peerIds

    fun setPeerId(address: String, peerID: String) {
        peerIds[address] = peerID
    }

    fun addressOf(peerID: String): String? = peerIds.entries.firstOrNull { it.value == peerID }?.key

    fun getConnections(): ConcurrentHashMap<String, DeviceConnection> = connections

    /** The RSSI poll's name for the live links by address. */
    fun connections(): ConcurrentHashMap<String, DeviceConnection> = connections

    /** The most links the debug override or the current power mode keeps (no limit without either). */
    fun connectionLimit(): Int =
        if (limitOverride > 0) limitOverride else appState?.currentValue() ?: Int.MAX_VALUE

    fun isFull(): Boolean = connections.size >= connectionLimit()

    /** Binds [peerID] to [address] unless it is an ID of this device. */
    fun bindPeer(address: String, peerID: String): Boolean {
        if (peerFilter?.invoke(peerID) == true) return false
        peerIds[address] = peerID
        return true
    }

    /**
     * Closes the link to [address] and forgets it: an outbound link is disconnected and its GATT
     * client closed, an inbound one is cancelled on the server.
     */
    fun releaseConnection(address: String) {
        val connection = connections[address]
        removeConnection(address)
        if (connection == null) return
        try {
            val gatt = connection.gatt
            if (gatt != null) {
                gatt.disconnect()
                gatt.close()
            } else {
                serverHost?.gattServer?.cancelConnection(connection.device)
            }
        } catch (e: SecurityException) {
            Logger.w("Missing permission to release connection ${address.takeLast(8)}: ${e.message}")
        } catch (e: Exception) {
            Logger.w("Failed to release connection ${address.takeLast(8)}: ${e.message}")
        }
    }

    /**
     * Above the connection limit the oldest outbound links that [callback] allows to drop are
     * released until the pool fits; a full pool tells [pauseHandler].
     */
    fun enforceLimit() {
        val limit = connectionLimit()
        if (connections.size > limit) {
            val candidates = connections.entries
                .filter { it.value.isClient && callback?.invoke(it.key) == true }
                .sortedBy { it.value.connectedAt }
            for (entry in candidates) {
                if (connections.size <= limit) break
                Logger.d("Evicting connection ${entry.key.takeLast(8)} to stay within limit $limit")
                releaseConnection(entry.key)
            }
        }
        if (connections.size >= limit) {
            pauseHandler?.invoke()
        }
    }
}

/**
 * The registry's address-to-peer map as the announce handler sees it: [map] is keyed by
 * [keyOf] the link address, and [peersFor] lists the links bound to a peer ID.
 */
class PeerBindings(@JvmField val map: ConcurrentHashMap<String, String>) {
    @JvmField val lock = Any()

    /** Links are kept under their address as the transport reports it. */
    fun keyOf(address: String): String = address

    /** Every link (the asking [address] included, when it is one) bound to [peerID]. */
    fun peersFor(address: String, peerID: String): List<String> =
        map.entries.filter { it.value == peerID }.map { it.key }
}

/** The keys links are kept under in the registry's maps: their address as the transport reports it. */
object LinkKeyFactory {
    fun keyFor(address: String): String = address
}

/** The BLE transport's name for the same registry. */
typealias ConnectionPool = ConnectionRegistry
