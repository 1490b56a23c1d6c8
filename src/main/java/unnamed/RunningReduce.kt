package unnamed

import kotlinx.coroutines.flow.FlowCollector

/*
 * kotlinx.coroutines' runningReduce, as runProducerLaunch (ProducerLaunchContinuation.kt) runs it:
 * the accumulator it keeps between values and the collector that folds each value in.
 */

/** The accumulated value; [UNSET] until the first value arrives. */
class ReduceAccumulator {
    @JvmField
    var value: Any? = UNSET

    companion object {
        /** No value yet (kotlinx's NULL symbol, so a null value is told apart from none). */
        @JvmField
        val UNSET: Any = Sentinels.NULL_VALUE
    }
}

/**
 * Keeps the first value as it is and folds each later one in with [operation] (a suspend
 * (accumulator, value) function in its compiled Function3 shape); every accumulated value goes on
 * to [downstream].
 */
class ReduceCollector(
    private val accumulator: ReduceAccumulator,
    private val operation: Function3<Any?, Any?, Any?, Any?>,
    private val downstream: FlowCollector<Any>,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val current = accumulator.value
        accumulator.value = if (current === ReduceAccumulator.UNSET) value else (operation as suspend (Any?, Any?) -> Any?)(current, value)
        (downstream as FlowCollector<Any?>).emit(accumulator.value)
    }
}
