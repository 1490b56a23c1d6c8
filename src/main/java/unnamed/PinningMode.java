package unnamed;

/**
 * Certificate pinning for relay connections: STRICT checks the pinned keys, DISABLED skips the
 * pin check. Stored by name under "pinning_mode".
 */
public enum PinningMode {
    STRICT,
    DISABLED
}
