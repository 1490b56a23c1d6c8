package unnamed

/**
 * A click handler remembered with the two values it acts on. Kind 6: the bookmark button of a
 * geohash in the location channels sheet (first = GeohashBookmarks, second = the geohash).
 */
class PairedAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> (first as GeohashBookmarks).toggle(second as String)
            else -> throw IllegalStateException("PairedAction kind $kind")
        }
    }
}
