package unnamed

import kotlin.coroutines.Continuation

/**
 * The completion action of a back block's progress flow: when collection of the flow ends, [flag]
 * is marked collected. [continuation] and [kind] are what the lambda is built with (none and 1).
 */
class CollectionMarker(
    @JvmField val flag: CollectedFlag,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val kind: Int,
) {
    /** Runs when the flow completes, normally or with [cause]. */
    fun onCompleted(cause: Throwable?) {
        flag.collected = true
    }
}
