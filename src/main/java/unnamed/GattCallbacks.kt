package unnamed

/** A GATT step run as a suspending call; [execute] answers its result (null included). */
fun interface GattCallbacks {
    suspend fun execute(): Any?
}
