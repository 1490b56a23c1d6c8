package unnamed;

/** The mesh transports that can reach a peer, in ConnectionManager's preference order. */
public enum TransportKind {
    WIFI_AWARE,
    BLE,
    NOSTR
}
