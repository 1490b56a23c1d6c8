// metadata/keys/values are ScatterMap's @PublishedApi internal fields.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlinx.coroutines.flow.FlowCollector as FlowCollector3

internal class PacketBitScanner(
	private val source: PacketSource,
) {
	suspend fun scan(collector: FlowCollector3<MapEntry>) {
		val table = source.map
		val bytes = table.metadata
		// Groups 0 through size minus 2 are scanned; metadata shorter than two longs yields
		// nothing.
		val last = bytes.size - 2
		if (last < 0) return
		for (group in 0..last) {
			var slots = bytes[group]
			// Groups whose slots are all empty or deleted are skipped
			if (slots.inv() shl 7 and slots and -9187201950435737472L == -9187201950435737472L) { if (group == last) return; continue }
			val slotCount = if (group == last) 7 else 8
			// A slot is emitted when its low byte is below 128, that is, when its high bit is
			// clear; the key and value index is group * 8 + slot.
			for (slot in 0 until slotCount) { if (slots and 0xFFL < 128L) collector.emit(MapEntry(2, table.keys[(group shl 3) + slot], table.values[(group shl 3) + slot])); slots = slots shr 8 }
			if (slotCount != 8) return; if (group == last) return
		}
	}
}
