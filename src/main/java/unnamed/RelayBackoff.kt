package unnamed

import java.util.concurrent.ConcurrentHashMap

/** Reconnect delays per relay: 1 s after the first failure, doubling up to 5 minutes. */
class RelayBackoff {
    /** Relay url to its current delay in ms. */
    @JvmField
    val buckets = ConcurrentHashMap<String, Long>()

    /** The delay before the next attempt on url; each call doubles the following one. */
    fun next(url: String): Long = buckets.merge(url, INITIAL_DELAY_MS) { old, _ -> minOf(old * 2, MAX_DELAY_MS) } ?: INITIAL_DELAY_MS

    companion object {
        const val INITIAL_DELAY_MS = 1000L
        const val MAX_DELAY_MS = 300_000L
    }
}
