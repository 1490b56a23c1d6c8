package unnamed

/** Holds the ticker whose passes pairedSumSuspend runs around the coordinator's own measuring pass. */
interface Coordinator {
    val ticker: PassTicker

    /** The coordinator's own pass over the given ticks. */
    suspend fun measure(ticks: Long): Ticks
}
