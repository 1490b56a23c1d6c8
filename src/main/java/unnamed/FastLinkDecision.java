package unnamed;

/**
 * Why ActionDispatcher3.sendPayload did or did not take the fast link (L2CAP) for a payload. The
 * checks run in this order and the first failing one is the decision; only USE_FAST_LINK sends,
 * every other value leaves the payload to the default GATT route.
 */
public enum FastLinkDecision {
    USE_FAST_LINK,
    /** Below API 29, where LE CoC sockets are missing. */
    UNSUPPORTED_SDK,
    /** The local side hides itself (the same gate that rejects offers with code 6). */
    STEALTH,
    /** Recent link failures suspended the fast link for everyone. */
    CIRCUIT_OPEN,
    /** The peer's static key does not match its recorded fingerprint. */
    IDENTITY_NOT_PROVEN,
    NO_DIRECT_LINK,
    /** Wi-Fi Aware already carries this peer. */
    WIFI_AWARE_ROUTE,
    /** Over 1 MiB. */
    TOO_LARGE,
    /** Under the floor: 4 KiB over an open session, 32 KiB otherwise. */
    TOO_SMALL,
    /** This peer failed recently and is backed off. */
    BACKOFF,
    /** Not yet known whether the peer takes fast-link offers; a probe may be scheduled. */
    CAPABILITY_UNKNOWN,
    /** Both link slots are taken. */
    CHANNEL_LIMIT
}
