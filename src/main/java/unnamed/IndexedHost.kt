package unnamed

/** Holds a [target] that can be moved to an index at once (see delayedRefresh). */
interface IndexedHost {
    val target: Target

    fun interface Target {
        fun moveTo(index: Int)
    }
}
