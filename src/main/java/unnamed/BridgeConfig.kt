package unnamed

/** Pluggable transport of a user bridge line (meek_lite lines map to MEEK_AZURE). */
enum class BridgeType {
    OBFS4,
    SNOWFLAKE,
    MEEK_AZURE,
}

/** One user-configured bridge: "<type> <address> <fingerprint> [cert=...]". */
data class BridgeConfig(
    val type: BridgeType,
    val address: String,
    val fingerprint: String,
    val cert: String?,
)

/** The transports BridgeManager tries, in its fallback order; NONE before any attempt. */
enum class TransportType {
    TOR_BRIDGE,
    TOR_MEEK,
    SNOWFLAKE,
    DIRECT_INTRANET,
    BLE_ONLY,
    NONE,
}

/** BridgeManager's connection state: LIMITED when only BLE is left. */
enum class ConnectionStatus {
    INITIALIZING,
    CONNECTING,
    CONNECTED,
    LIMITED,
}
