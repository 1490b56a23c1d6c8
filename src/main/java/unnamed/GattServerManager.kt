package unnamed

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.os.ParcelUuid
import android.os.PowerManager
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/** The transport's name for the same server. */
typealias BleServerHost = GattServerManager

/**
 * The BLE peripheral side of the mesh: a GATT server with one service (UUID from
 * [ServiceUuidRotation]) holding the mesh characteristic that peers write packets to and subscribe
 * to for notifications, and the connectable advertisement of that service. [GattServerCallbacks]
 * handles the server events and reports to [serverListener].
 */
class GattServerManager(
    @JvmField val context: Context,
    @JvmField @Volatile var scope: CoroutineScope,
    @JvmField val connectionManager: ConnectionRegistry,
    @JvmField val advertiseConfig: AdvertiseConfig,
    @JvmField val serverListener: ServerDelegate
) {
    /** The BLE transport's form: the power manager sets the link limit and advertising rate. */
    constructor(
        context: Context,
        scope: CoroutineScope,
        connectionManager: ConnectionRegistry,
        permissionChecker: PermissionChecker,
        appState: ReliableModeController,
        serverListener: ServerDelegate
    ) : this(context, scope, connectionManager, appState, serverListener) {
        this.permissionChecker = permissionChecker
    }

    /** When set, the server starts only with the Bluetooth permissions granted. */
    @JvmField @Volatile var permissionChecker: PermissionChecker? = null

    /** Our current peer ID (rotated with the ephemeral identity). */
    @JvmField @Volatile var peerId: String? = null

    @JvmField val serverRunning = AtomicBoolean(false)

    /** Partial wake lock held while a server callback runs. */
    @JvmField val wakeLock: Lazy<PowerManager.WakeLock?> = lazy {
        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)
            ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "noghteha:ble_server")
    }
    @JvmField val wakeLockTimeout = 10_000L

    /** Addresses of refused inbound devices, so their disconnect is skipped; cleared at [maxConnections]. */
    @JvmField val subscribedDevices: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @JvmField val maxConnections = 64

    @JvmField @Volatile var gattServer: BluetoothGattServer? = null
    @JvmField @Volatile var characteristic: BluetoothGattCharacteristic? = null

    /** Server start-up job; the UUID rotation loop runs as [rotationJob]. */
    @JvmField @Volatile var serverJob: Job? = null
    @JvmField @Volatile var rotationJob: Job? = null
    var stopJob: Job?
        get() = rotationJob
        set(value) {
            rotationJob = value
        }

    @JvmField val random = SecureRandom()
    /** Upper bound of the random jitter added to each UUID rotation. */
    @JvmField val uuidRotationMs = 120_000L

    /** Serialises GATT responses; [responseDelayMs] is kept between two responses. */
    @JvmField val mutex = Mutex()
    @JvmField @Volatile var responseDelayMs = 0L

    @Volatile private var advertiser: BluetoothLeAdvertiser? = null
    @Volatile private var advertising = false

    private val advertiseCallback = object : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
            advertising = true
            Logger.d(TAG, "Server: Advertising started")
        }

        override fun onStartFailure(errorCode: Int) {
            advertising = false
            Logger.w(TAG, "Server: Advertising failed to start, error $errorCode")
        }
    }

    fun computeTimeout(): Long = if (responseDelayMs > 0) responseDelayMs else 0L

    /** Starts the server and its advertisement, and the UUID rotation loop when rotation is on. */
    fun start(): Boolean {
        if (permissionChecker?.hasPermissions() == false) {
            Logger.w("Server: Missing Bluetooth permissions, not starting")
            return false
        }
        if (!serverRunning.compareAndSet(false, true)) return true
        serverJob = scope.launch {
            setupGattServer()
            delay(300)
            refreshAdvertising()
        }
        rotationJob?.cancel()
        rotationJob = if (ServiceUuidRotation.rotationEnabled) scope.launch { uuidRotationJob() } else null
        return true
    }

    /** The transport's start (BatteryMonitorCollector): starts the server; false when it cannot (no permission). */
    fun canStart(): Boolean = start()

    /** The server role switched on (SessionRelayCoroutine): starts the server, or advertises anew if it runs. */
    fun update() {
        if (serverRunning.get()) refreshAdvertising() else start()
    }

    fun stop() {
        if (!serverRunning.compareAndSet(true, false)) return
        serverJob?.cancel()
        serverJob = null
        rotationJob?.cancel()
        rotationJob = null
        stopAdvertising()
        try {
            gattServer?.clearServices()
            gattServer?.close()
        } catch (e: SecurityException) {
            Logger.w(TAG, "Server: Missing permission to close GATT server: ${e.message}")
        } catch (e: Exception) {
            Logger.w(TAG, "Server: Error closing GATT server: ${e.message}")
        }
        gattServer = null
        characteristic = null
        subscribedDevices.clear()
        connectionManager.subscribers.clear()
        connectionManager.notifiedAddresses.clear()
    }

    /**
     * Opens a fresh GATT server with the service of the current rotation period: the mesh
     * characteristic (read, write, write without response, notify) and its CCCD.
     */
    fun setupGattServer() {
        if (!serverRunning.get()) return
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        if (manager == null) {
            Logger.w(TAG, "Server: No Bluetooth manager")
            return
        }
        try {
            gattServer?.close()
        } catch (e: Exception) {
            Logger.w(TAG, "Server: Error closing previous GATT server: ${e.message}")
        }
        gattServer = null
        try {
            val server = manager.openGattServer(context, GattServerCallbacks(this))
            if (server == null) {
                Logger.w(TAG, "Server: openGattServer returned null")
                return
            }
            val meshCharacteristic = BluetoothGattCharacteristic(
                BleUuids.characteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_READ or
                    BluetoothGattCharacteristic.PROPERTY_WRITE or
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
            )
            meshCharacteristic.addDescriptor(
                BluetoothGattDescriptor(
                    BleUuids.descriptorUuid,
                    BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
                )
            )
            val service = BluetoothGattService(ServiceUuidRotation.currentUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(meshCharacteristic)
            server.addService(service)
            characteristic = meshCharacteristic
            gattServer = server
            Logger.d(TAG, "Server: GATT server set up with service ${service.uuid}")
        } catch (e: SecurityException) {
            Logger.w(TAG, "Server: Missing permission to open GATT server: ${e.message}")
        } catch (e: Exception) {
            Logger.w(TAG, "Server: Failed to set up GATT server: ${e.message}")
        }
    }

    /** Stops any running advertisement and advertises the current service UUID anew. */
    fun refreshAdvertising() {
        if (!serverRunning.get()) return
        stopAdvertising()
        if (StealthSettings.getInstance(context).stealthLevel.value == StealthLevel.MAXIMUM) {
            Logger.d("Server: Stealth level MAXIMUM, not advertising")
            return
        }
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val adapter = manager?.adapter
        if (adapter == null || !adapter.isEnabled) {
            Logger.w(TAG, "Server: Bluetooth off, not advertising")
            return
        }
        try {
            val leAdvertiser = adapter.bluetoothLeAdvertiser
            if (leAdvertiser == null) {
                Logger.w(TAG, "Server: BLE advertising not supported")
                return
            }
            val (mode, txPower) = when (advertiseConfig.powerMode()) {
                PowerMode.PERFORMANCE -> AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY to AdvertiseSettings.ADVERTISE_TX_POWER_HIGH
                PowerMode.BALANCED -> AdvertiseSettings.ADVERTISE_MODE_BALANCED to AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM
                PowerMode.POWER_SAVER -> AdvertiseSettings.ADVERTISE_MODE_LOW_POWER to AdvertiseSettings.ADVERTISE_TX_POWER_LOW
                PowerMode.ULTRA_LOW_POWER -> AdvertiseSettings.ADVERTISE_MODE_LOW_POWER to AdvertiseSettings.ADVERTISE_TX_POWER_ULTRA_LOW
            }
            val settings = AdvertiseSettings.Builder()
                .setAdvertiseMode(mode)
                .setTxPowerLevel(txPower)
                .setConnectable(true)
                .setTimeout(0)
                .build()
            val data = AdvertiseData.Builder()
                .setIncludeDeviceName(false)
                .setIncludeTxPowerLevel(false)
                .addServiceUuid(ParcelUuid(ServiceUuidRotation.currentUuid()))
                .build()
            leAdvertiser.startAdvertising(settings, data, advertiseCallback)
            advertiser = leAdvertiser
        } catch (e: SecurityException) {
            Logger.w(TAG, "Server: Missing permission to advertise: ${e.message}")
        } catch (e: Exception) {
            Logger.w(TAG, "Server: Failed to start advertising: ${e.message}")
        }
    }

    fun stopAdvertising() {
        val leAdvertiser = advertiser ?: return
        try {
            leAdvertiser.stopAdvertising(advertiseCallback)
        } catch (e: SecurityException) {
            Logger.w(TAG, "Server: Missing permission to stop advertising: ${e.message}")
        } catch (e: Exception) {
            Logger.w(TAG, "Server: Failed to stop advertising: ${e.message}")
        }
        advertiser = null
        advertising = false
    }

    fun isAdvertising(): Boolean = advertising

    /** The peer ID was rotated: it is kept, and a running advertisement is started anew. */
    fun updatePeerId(newId: String) {
        peerId = newId
        if (serverRunning.get() && advertising) refreshAdvertising()
    }

    /** Runs the UUID rotation loop until the server stops or the job is cancelled. */
    suspend fun uuidRotationJob() {
        coroutineScope { UuidRotationJob(this@GattServerManager).run(this) }
    }

    companion object {
        const val TAG = "GattServerManager"

        @JvmStatic
        fun wakeLockOf(manager: GattServerManager): PowerManager.WakeLock? = manager.wakeLock.value

        @JvmStatic
        fun getWakeLock(manager: GattServerManager): PowerManager.WakeLock? = manager.wakeLock.value

        /**
         * Pause between an inbound connection and handing the device on: stacks that are slow to
         * finish service discovery get longer.
         */
        @JvmStatic
        fun computeLimit(manager: GattServerManager): Long = when (DeviceQuirks.deviceType()) {
            "samsung" -> 400L
            "xiaomi", "huawei" -> 300L
            "oneplus" -> 250L
            else -> 150L
        }
    }
}
