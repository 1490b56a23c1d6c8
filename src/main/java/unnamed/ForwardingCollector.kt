package unnamed

import kotlinx.coroutines.flow.FlowCollector as ItemHandler

/** Passes [value] on to [downstream]. */
internal suspend fun forwardValue(downstream: ItemHandler<Any?>, value: Any?) {
    // The value is passed on unchanged, and this suspends until handle returns.
    downstream.handle(value)
}

// The downstream collector's emit.
private suspend fun ItemHandler<Any?>.handle(value: Any?) = emit(value)
