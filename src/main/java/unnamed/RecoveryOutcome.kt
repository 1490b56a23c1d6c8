package unnamed

/** The result of opening the database with the fallback key. */
enum class RecoveryOutcome {
    /** Rekeyed: open it again with the Keystore key. */
    REOPEN_WITH_KEYSTORE_KEY,

    /** It opens with the fallback key but could not be rekeyed: keep that key. */
    KEEP_FALLBACK_KEY,

    /** It does not open with the fallback key either. */
    DELETE_AND_RECREATE,
}
