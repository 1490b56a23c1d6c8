package unnamed

import androidx.collection.ScatterMap

/** The map whose full slots [PacketBitScanner] emits as entries. */
internal class PacketSource(
	val map: ScatterMap<Any?, Any?>,
)
