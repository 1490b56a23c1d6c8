package unnamed

/** A count of ticks, the value pairedSumSuspend and its Coordinator pass between their passes. */
class Ticks(@JvmField val value: Long) {
    companion object {
        /** The two counts added. */
        @JvmStatic
        fun sum(a: Long, b: Long): Long = a + b
    }
}
