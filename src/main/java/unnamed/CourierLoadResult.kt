package unnamed

/**
 * What CourierStore.loadStore read: the courier data could not be read yet (before user unlock,
 * while the key is unreadable or on a read error; the file is kept), nothing is stored, or the
 * decrypted data.
 */
sealed interface CourierLoadResult

object StoreUnavailable : CourierLoadResult

object StoreEmpty : CourierLoadResult

/** The decrypted courier data as CourierStore.saveStore was given it. */
class StoreLoaded(@JvmField val data: ByteArray) : CourierLoadResult
