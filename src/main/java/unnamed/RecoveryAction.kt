package unnamed

/** What to do when the database file does not open with the current key. */
enum class RecoveryAction {
    /** Try the legacy fallback key, then move the file to the Keystore key. */
    TRY_FALLBACK_KEY,

    /** Give the data up: delete the file and create it again. */
    DELETE_AND_RECREATE,
}
