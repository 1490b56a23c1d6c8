package unnamed

class ScopeLaunchJob(
    val holder: BrokerHolder,
    val message: LogMessage,
) {
    /**
     * Every emission logs the same captured message; emitted values are ignored.
     */
    suspend fun run() {
        // Collecting never completes on its own
        holder.broker.collect { message.log() }
    }
}
