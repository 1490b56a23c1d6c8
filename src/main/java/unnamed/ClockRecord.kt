package unnamed

/**
 * The clock of one announcing identity, as the message handler last accepted it: the announce
 * timestamp (sender clock) and the local elapsed time it was taken at, so the sender's clock now
 * is estimated as timestamp + (now - timestampAt). The interface it was heard on feeds the
 * clock-skew check. Kept in TimedCache, which evicts by lastSeenAt.
 */
class ClockRecord {
    @JvmField
    var timestamp: Long = 0L

    @JvmField
    var timestampAt: Long = 0L

    @JvmField
    var lastSeenAt: Long = 0L

    @JvmField
    var senderInterface: String? = null

    @JvmField
    var interfaceSeenAt: Long = 0L

    /** A clock change that is waiting for confirming announces, or null. */
    @JvmField
    var pending: Pending? = null
}

/**
 * A clock change the identity announced (an announce older than its known clock): held until a
 * further announce agrees with it. The announce that opened it counts as the first confirmation.
 */
class Pending(
    @JvmField val baseTimestamp: Long,
    @JvmField val startedAt: Long,
    @JvmField var latestTimestamp: Long
) {
    @JvmField
    var confirmations: Int = 1
}

/** Whether an announce fits the identity's known clock (ACCEPT) or waits for confirmation (HOLD). */
enum class ClockVerdict {
    ACCEPT,
    HOLD
}

/** How the local clock compares with the directly connected peers' clocks. */
enum class ClockAgreement {
    AGREES,
    DISAGREES,
    UNKNOWN
}
