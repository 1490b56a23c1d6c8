package unnamed

/**
 * Keys held in two places until they are dropped: [keyTracker] holds each key until it is
 * released, [pendingKeys] lists the keys whose removal is under way (see DelayedKeyRemoval).
 */
interface TrackedKeys {
    val keyTracker: Tracker
    val pendingKeys: MutableSet<String>

    fun interface Tracker {
        fun release(key: String)
    }
}
