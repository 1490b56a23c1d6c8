package unnamed

/**
 * The database key cannot be read or created right now (the device is locked, or the key storage
 * is not readable); the open is retried later.
 */
class KeyUnavailableException(message: String, cause: Throwable?) : Exception(message, cause)
