package unnamed

/** The first and last passes that pairedSumSuspend runs around its Coordinator's own pass. */
interface PassTicker {
    /** The first pass over the given ticks. */
    suspend fun tick(ticks: Long): Ticks

    /** The last pass over what is left, given what the coordinator's own pass measured. */
    suspend fun tickRemaining(remaining: Long, measured: Long): Ticks
}
