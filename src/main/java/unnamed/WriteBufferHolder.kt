package unnamed

/**
 * Holds the writes MessageRepository2 defers while the database cannot be opened (its key is not
 * usable, for example while the device is locked). They are written, oldest first, once it opens.
 */
object WriteBufferHolder {
    @JvmField
    val buffer = WriteBuffer()
}

/** Deferred writes in arrival order with their estimated size; guarded by its own monitor. */
class WriteBuffer {
    @JvmField
    val queue: ArrayDeque<ValueProvider> = ArrayDeque()

    @JvmField
    var totalBytes: Long = 0L

    /** The estimated in-memory size of [write], in bytes. */
    fun sizeOf(write: ValueProvider): Long = write.get()
}
