package unnamed;

/**
 * How the app weighs Tor against direct relay access; stored by name under "network_priority".
 * Callers branch on the ordinal: on a bootstrap timeout BEST_SPEED (1) falls back to direct and
 * MAXIMUM_PRIVACY (2) retries Tor, while BALANCED (0) and OFFLINE_ONLY (3) do nothing.
 */
public enum NetworkPriority {
    BALANCED,
    BEST_SPEED,
    MAXIMUM_PRIVACY,
    OFFLINE_ONLY
}
