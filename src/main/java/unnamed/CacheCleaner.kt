package unnamed

/**
 * A cache with two cleanup passes, run one after the other by PeriodicCleanup: [pruneExpired] drops
 * the entries whose time is up, [pruneOverflow] the oldest ones beyond the cache's size.
 */
interface CacheCleaner {
    fun pruneExpired()
    fun pruneOverflow()
}
