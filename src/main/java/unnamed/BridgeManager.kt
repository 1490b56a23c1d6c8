/*
 * Chooses a network transport by walking a fixed fallback chain and publishes the outcome through
 * two state flows, one for connection status and one for the chosen transport. restartConnection
 * resets the status and launches connectWithFallback on an IO scope, recreating that scope first
 * if it is no longer active. Only the TOR_BRIDGE step reads stored bridge lines. It loads them
 * from encrypted preferences, or from an in-memory store kept by this instance when those cannot
 * be opened, and then needs Tor running and a passing connectivity check.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Manages bridge connections for Tor transport with automatic fallback.
 *
 * User-configured bridge lines of type obfs4, snowflake and meek_lite are read from
 * encrypted preferences. Transports are tried in order until one connects; BLE-only
 * is the final fallback.
 */
class BridgeManager(private val context: Context) {

        /**
         * Preference file name and the key under which bridge lines are stored as a string set.
         */
        companion object {
                private const val KEY_USER_BRIDGES = "user_bridges"
                private const val PREFS_FILENAME = "tor_bridge_config_secure"
        }

        /**
         * Starts as INITIALIZING, becomes CONNECTING when a fallback run begins and CONNECTED when
         * a step succeeds.
         */
        private val _connectionState =
                MutableStateFlow(ConnectionStatus.INITIALIZING)
        /**
         * Returns the backing flow itself rather than a read-only view.
         */
        val connectionState: MutableStateFlow<ConnectionStatus>
                get() = _connectionState

        private val _transportState = MutableStateFlow(TransportType.NONE)
        val transportState: MutableStateFlow<TransportType>
                get() = _transportState

        /**
         * Replaced by restartConnection whenever it is found inactive.
         */
        private var scope: AppCoroutineScope =
                AppCoroutineScope(Dispatchers.IO, Dispatchers.IO)

        // In-memory stand-in used when encrypted preferences cannot be created
        private var fallbackPrefs: MemoryPrefs? = null

        /**
         * Opens the preferences on every call and parses each stored line into a BridgeConfig.
         * Lines that are too short, of an unknown type or that throw while parsing are dropped, so
         * the result can be shorter than the stored set or empty.
         */
        fun loadUserBridges(): List<BridgeConfig> {
                val prefs: SharedPreferences =
                        try {
                                SecurePrefs.create(context, PREFS_FILENAME)
                        } catch (e: Exception) {
                                Logger.warn(
                                        "Failed to create encrypted bridge prefs, using in-memory storage only (data will not persist): ",
                                        e.message,
                                        "msg"
                                )
                                // The first failure creates the in-memory store and later failures
                                // reuse it, so its contents last only as long as this instance.
                                fallbackPrefs ?: MemoryPrefs().also { fallbackPrefs = it }
                        }

                // The elvis also covers a null return, so an absent key and an empty set both end
                // in an empty list.
                val bridgeLines = prefs.getStringSet(KEY_USER_BRIDGES, emptySet()) ?: emptySet()
                if (bridgeLines.isEmpty()) {
                        return emptyList()
                }
                Logger.debug("Found ${bridgeLines.size} user-configured bridges")

                // Bridge line format: "<type> <address> <fingerprint> [cert=...] ..."
                return bridgeLines.mapNotNull { line ->
                        try {
                                // Splitting on a single space means repeated spaces yield empty
                                // tokens. For example, "obfs4 A F cert=C iat-mode=0" gives address
                                // A, fingerprint F and cert C.
                                val parts = line.trim().split(" ")
                                // Lines with fewer than three tokens cannot supply an address and
                                // a fingerprint, so they are skipped without logging.
                                if (parts.size < 3) {
                                        return@mapNotNull null
                                }
                                // Matching is case-insensitive, and the meek_lite line type maps
                                // to MEEK_AZURE.
                                val type = when (parts[0].lowercase()) {
                                        "obfs4" -> BridgeType.OBFS4
                                        "snowflake" -> BridgeType.SNOWFLAKE
                                        "meek_lite" -> BridgeType.MEEK_AZURE
                                        else -> {
                                                Logger.debug("Unknown bridge type: ${parts[0]}")
                                                return@mapNotNull null
                                        }
                                }
                                // Scans every token, including the first three, and keeps the text
                                // after "cert=" in the first match. The cert is null when no token
                                // has it.
                                val cert = parts.firstOrNull { it.startsWith("cert=") }
                                        ?.substringAfter("cert=")
                                BridgeConfig(
                                        type = type,
                                        address = parts[1],
                                        fingerprint = parts[2],
                                        cert = cert
                                )
                        } catch (e: Exception) {
                                // Only the offending line is lost; the rest of the set is still
                                // parsed.
                                Logger.warn("Failed to parse bridge line: ", e.message, "msg")
                                null
                        }
                }
        }

        /**
         * Sets INITIALIZING immediately and returns before the launched attempt finishes, so
         * callers observe the result through the state flows.
         */
        fun restartConnection() {
                _connectionState.value = ConnectionStatus.INITIALIZING
                // A cancelled scope is swapped for a fresh one so the new attempt is launched on
                // an active scope.
                if (!CommonUtils.isActive(scope)) {
                        scope = AppCoroutineScope(Dispatchers.IO, Dispatchers.IO)
                }
                Launcher.launch(scope) { connectWithFallback() }
        }

        /**
         * Returns the first transport whose step reports success, after publishing it and setting
         * the status to CONNECTED.
         */
        suspend fun connectWithFallback(): TransportType {
                _connectionState.value = ConnectionStatus.CONNECTING

                // Fallback chain: TOR_BRIDGE -> TOR_MEEK -> SNOWFLAKE -> DIRECT_INTRANET ->
                // BLE_ONLY
                val fallbackChain =
                        listOf(
                                TransportType.TOR_BRIDGE,
                                TransportType.TOR_MEEK,
                                TransportType.SNOWFLAKE,
                                TransportType.DIRECT_INTRANET,
                                TransportType.BLE_ONLY
                        )

                // Order decides the outcome, because the first step that reports true ends the
                // loop.
                for (transport in fallbackChain) {
                        Logger.debug("Trying transport method: $transport")
                        val connected = when (transport) {
                                TransportType.TOR_BRIDGE -> {
                                        tryTorWithBridges()
                                }

                                TransportType.TOR_MEEK -> {
                                        false
                                }

                                TransportType.SNOWFLAKE -> {
                                        false
                                }

                                TransportType.DIRECT_INTRANET -> {
                                        try {
                                                // Counts as connected only when an active network
                                                // exists and its capabilities include
                                                // NOT_RESTRICTED. A missing network or missing
                                                // capabilities gives false.
                                                val cm = context.getSystemService(
                                                        Context.CONNECTIVITY_SERVICE
                                                ) as ConnectivityManager
                                                val network = cm.activeNetwork
                                                val caps = network?.let { cm.getNetworkCapabilities(it) }
                                                caps?.hasCapability(
                                                        NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
                                                )
                                                        ?: false
                                        } catch (e: Exception) {
                                                // Any exception from the connectivity service is
                                                // treated as this step failing, and the chain moves
                                                // on.
                                                Logger.warn("Direct intranet failed: ", e.message, "msg")
                                                false
                                        }
                                }

                                TransportType.BLE_ONLY -> {
                                        // This step always succeeds, so the chain stops here
                                        // whenever every earlier step fails.
                                        true
                                }

                                TransportType.NONE -> {
                                        false
                                }
                        }

                        if (connected) {
                                Logger.debug("Successfully connected via: $transport")
                                _transportState.value = transport
                                _connectionState.value = ConnectionStatus.CONNECTED
                                return transport
                        }
                }

                // All else failed - BLE only mode
                _transportState.value = TransportType.BLE_ONLY
                _connectionState.value = ConnectionStatus.LIMITED
                return TransportType.BLE_ONLY
        }

        /**
         * Succeeds only when at least one bridge parses, Tor reports running, and the connectivity
         * check returns true. The loaded bridges gate the attempt but their contents are not used
         * here.
         */
        suspend fun tryTorWithBridges(): Boolean {
                return try {
                        val bridges = loadUserBridges()
                        if (bridges.isEmpty()) {
                                return false
                        }

                        // Check if Tor is ready
                        val torStatus = AppInitializer2.torStatus.value
                        if (!torStatus.running) {
                                return false
                        }

                        // Try a connectivity test through Tor
                        val testResult = Launcher.withContext(Dispatchers.IO) {
                                TorConnectivityCheck.check()
                        }
                        testResult
                } catch (e: CancellationException) {
                        throw e
                } catch (e: Exception) {
                        Logger.warn("Tor with bridges failed: ", e.message, "msg")
                        false
                }
        }
}
