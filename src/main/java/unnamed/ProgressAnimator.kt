package unnamed

/** Something animated by a [ticker] that advances between two bounds (see directedDelay). */
abstract class ProgressAnimator {
    abstract val ticker: Ticker

    fun interface Ticker {
        suspend fun advance(from: Long, to: Long)
    }
}
