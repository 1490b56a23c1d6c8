package unnamed

/**
 * Starts one GATT operation (a write, a discovery, an MTU request...): true if the framework took
 * the call, after which the runner waits for the operation's callback.
 */
class OperationBlock(private val start: suspend () -> Boolean) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = start()
}
