/*
 * Streams a state's longs into a flow collector: first each element of its word list, then set-bit
 * positions.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector as FlowCollector3

internal class BitmaskFlowCollector(
	private val state: BitmaskState,
) {
	suspend fun collect(collector: FlowCollector3<Long>) {
		state.words?.forEach { collector.emit(it) }
		// Bit i of lowBits yields offset + i, so lowBits 0b101 emits offset and offset + 2;
		// highBits starts at offset + 64.
		if (state.lowBits != 0L) (0 until 64).forEach { i -> if (state.lowBits and (1L shl i) != 0L) collector.emit(state.offset + i) }
		if (state.highBits != 0L) (0 until 64).forEach { i -> if (state.highBits and (1L shl i) != 0L) collector.emit(state.offset + 64 + i) }
	}
}
