package unnamed

/**
 * The packet validator cleaner's test for its usage counters (kind 0): a counter not used since
 * [cutoff] is stale.
 */
class StaleCounterFilter(private val kind: Int, private val cutoff: Long) : (Map.Entry<String, AtomicCounter>) -> Boolean {
    override fun invoke(entry: Map.Entry<String, AtomicCounter>): Boolean = when (kind) {
        0 -> entry.value.lastUsed < cutoff
        else -> throw IllegalArgumentException("Unknown counter filter $kind")
    }
}
