package unnamed

/** Where the database key came from: the Keystore-wrapped key or the fallback key. */
enum class KeySource {
    KEYSTORE,
    FALLBACK,
}
