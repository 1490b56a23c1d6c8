@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.runtime.collection.ScatterSetWrapper as ObjectSetWrapper

class SlotScanContinuation(val owner: ObjectSetWrapper<*>) {
	suspend fun run(collector: YieldScope<Any?>) {
		val set = owner.backing
		val slots = set.elements
		val metadata = set.metadata
		// The last metadata word is never scanned, and with fewer than two words nothing is
		// yielded.
		val lastControl = metadata.size - 2
		if (lastControl < 0) return
		var controlIndex = 0
		while (true) {
			val word = metadata[controlIndex]
			// Every slot of this group is empty or deleted
			if ((word.inv() shl 7 and word and -9187201950435737472L) == -9187201950435737472L) {
				controlIndex += 1
				if (controlIndex > lastControl) return
				continue
			}
			// Group n covers slots from 8n, so group 2 starts at slot 16.
			val slotBase = controlIndex shl 3
			// Eight slots per group, seven in the final one
			val slotCount = if (controlIndex < lastControl) 8 else 7
			var slot = 0
			while (slot < slotCount) {
				val state = (word shr slot * 8) and 0xFF
				// A control byte below 0x80 marks a full slot
				if (state < 128) {
					collector.yieldValue(slots[slotBase + slot])
				}
				slot += 1
			}
			controlIndex += 1
			if (controlIndex > lastControl) return
		}
	}
}
