package unnamed

/**
 * The per-peer sliding window that limits incoming fast-link offers (FastLinkManager.handleOffer):
 * at most maxPerWindow accepted offers per address per minute, for at most maxPeers addresses.
 * history keeps insertion order, so the oldest-tracked addresses are evicted first.
 */
class HkdfState(@JvmField val maxPerWindow: Int, @JvmField val maxPeers: Int, @JvmField val clockSource: ValueSupplier) {
    @JvmField val lock = Any()
    @JvmField val history = LinkedHashMap<String, ArrayDeque<Long>>()

    fun clock(): Long = (clockSource.get() as Number).toLong()
}
