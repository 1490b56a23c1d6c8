package unnamed

/** How getDatabaseKey obtains the passphrase, decided from what is stored and the lock state. */
enum class KeyResolution {
    /** Unwrap the stored key with the Keystore master key. */
    UNWRAP_WITH_KEYSTORE,

    /** Use the legacy fallback key. */
    USE_FALLBACK_KEY,

    /** No key yet: create one. */
    CREATE_KEY,

    /** The wrapped key is lost: forget it and create a new one. */
    RESET_AND_CREATE_KEY,

    /** The key cannot be had right now (for example while the device is locked): try later. */
    DEFER,
}
